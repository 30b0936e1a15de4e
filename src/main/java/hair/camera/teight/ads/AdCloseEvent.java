/*
 * Empty EventBus marker posted when a full-screen ad flow ends.
 */
package hair.camera.teight.ads;

public class AdCloseEvent {
}
