/*
 * Japanese strings that ResourceBundle picks for a Japanese locale; keys mirror the default
 * bundle.
 */
package adventure;

import java.util.ListResourceBundle;

public class Resources_ja extends ListResourceBundle {
	static final Object[][] contents = {
		{"source_file", "ファイル"},
		{"selected_file", "選択されたファイル"},
		{"add", "追加"},
		{"remove", "削除"},
		{"add_all", "すべて追加"},
		{"remove_all", "すべて削除"},
		{"current_directory", "現在のディレクトリ"},
        {"refer", "参照..."},
	};

	public Object[][] getContents() {
		return contents;
	}
}
