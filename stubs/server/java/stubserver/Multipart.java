/* Part of the API server stand-in: reads the multipart bodies of the app's Retrofit upload calls. */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(; *filename=\"([^\"]*)\")?");

    static void parse(byte[] body, String boundary, StubServer.Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher name = NAME.matcher(part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (name.group(3) != null) {
                call.files.put(name.group(1), bytes);
            } else {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private Multipart() {
    }
}
