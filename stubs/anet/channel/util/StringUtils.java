// Stand-in for anet.channel.util.StringUtils (the network library bundled with Umeng push),
// written from the app's calls (presenter/status/NewStatusActivity.kt).
package anet.channel.util;

public class StringUtils {

    /**
     * True when the text is not null and holds a character other than whitespace.
     */
    public static boolean isNotBlank(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
