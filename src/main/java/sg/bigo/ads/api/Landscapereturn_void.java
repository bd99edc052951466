/*
 * Subclass of return_void that adds and overrides nothing, so it keeps all inherited behaviour.
 */
package sg.bigo.ads.api;

public class Landscapereturn_void extends return_void {
}
