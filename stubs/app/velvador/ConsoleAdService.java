/*
 * Stand-in for the ad-backed AdService that the Android launcher hands in; ads are not shown on the
 * desktop. It prints what was asked, and gives the rate page from the system property
 * velvador.rateUrl.
 */
package app.velvador;

public class ConsoleAdService implements AdService {

    @Override
    public String getName() {
        return System.getProperty("velvador.rateUrl", "https://example.com/rate");
    }

    @Override
    public void reset() {
        System.out.println("ads: interstitial asked");
    }

    @Override
    public void setInteractive(boolean enabled, boolean visible) {
        System.out.println("ads: banner enabled=" + enabled + " visible=" + visible);
    }
}
