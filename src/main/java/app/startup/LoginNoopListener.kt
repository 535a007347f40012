/*
 * Implements LoginConfig without overriding any member.
 */
package app.startup

import i.p.f.b.config.LoginConfig

class LoginNoopListener : LoginConfig {
}
