/*
 * Part of the stand-in platform server (see PlatformServer): tenant config, login, re-login,
 * password reset and logout.
 */
package platformserver;

public class AuthApi implements PlatformServer.Api {
    @Override
    public void register(PlatformServer server) {
    }
}
