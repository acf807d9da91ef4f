// Stand-in for es.voghdev.pdfviewpager (not served by Maven Central), for this app's build: file name helper.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** Returns the last path segment of a URL or path, without any query or fragment. */
    public static String extractFileNameFromURL(String url) {
        // The library's version takes only the text after the last slash and throws on null.
        if (url == null) {
            return null;
        }
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
