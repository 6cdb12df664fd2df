// Stand-in for the Google Mobile Ads SDK's client, under the name the app's AdSizeLayoutListener
// names (v5.jl1); the stand-in ads never reach a service, so it holds nothing.
package v5;

public final class jl1 {
}
