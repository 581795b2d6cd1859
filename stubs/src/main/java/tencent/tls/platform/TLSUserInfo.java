// Stand-in for Tencent TLS account SDK (not served by any registry), written for this project: only the members the app calls.
package tencent.tls.platform;

/**
 * The account a successful TLS registration reports.
 */
public class TLSUserInfo {
}
