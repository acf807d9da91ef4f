// Stand-in for es.voghdev.pdfviewpager (not served by Maven Central), for this app's build: the download callback interface.
package es.voghdev.pdfviewpager.library.remote;

/**
 * Declares no download(url, destinationPath), unlike the library's interface.
 */
public interface DownloadFile {

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
