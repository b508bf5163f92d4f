// Stand-in for third-party class androidx.emoji2.text.EmojiCompatInitializer; only the members this project calls.
package androidx.emoji2.text;

public class EmojiCompatInitializer {
}
