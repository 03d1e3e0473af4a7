package app.audio.edit;

// The signed-in account as stored under KEY_LOGIN_INFO; no code reads its fields.
public class LoginInfo {
}
