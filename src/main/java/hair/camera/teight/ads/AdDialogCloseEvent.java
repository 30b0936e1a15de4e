/*
 * Empty EventBus marker AdManager posts when an interstitial cannot be shown.
 */
package hair.camera.teight.ads;

public class AdDialogCloseEvent {
}
