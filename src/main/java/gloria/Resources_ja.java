/*
 * Supplies the Japanese texts for the application's UI as a ListResourceBundle. ResourceBundle
 * lookups for the base name gloria.Resources can resolve to this class under a Japanese locale,
 * and each getString call then finds its text by key in the table below. The table holds dialog
 * captions, messages, menu and tooltip texts, and the names of locale-specific readme and help
 * files.
 */
package gloria;

import java.util.ListResourceBundle;

// Japanese Resource Bundle Class
public class Resources_ja extends ListResourceBundle {
	/**
	 * ListResourceBundle reads this array to build its key lookup, so the returned rows are the
	 * whole set of keys this bundle answers. A key missing here goes to a parent bundle if there
	 * is one; otherwise getString throws MissingResourceException.
	 */
	public Object[][] getContents() {
		// Returns the static array itself, so any change made through the result would change the
		// table for every later lookup.
		return contents;
	}

	/**
	 * Each row is a pair of a String key and its value. Keys are matched case-sensitively, so
	 * "Version" and "version" are separate entries with different texts. Several values, such as
	 * those for "could_not_open_file", "Description" and "relevant_extension", end in a colon and
	 * a space, and "bytes" starts with a space, so text joined to them keeps its spacing. Menu
	 * captions carry their mnemonic letter in parentheses.
	 */
	static final Object[][] contents = {
		// Application "Real" Information
		{ "product", "Gloria" },
		{ "version", "Version 0.31" },
		{ "copyright", "Copyright (C) 1999 Taro Sample" },
		{ "rights", "All rights reserved." },

		// Common dialog's button captions
		{ "OK", "OK" },
		{ "cancel", "キャンセル" },
		{ "close", "閉じる" },
		{ "open", "開く" },
		{ "save", "保存" },

		// Messages
		{ "processing", "処理中..." },
		{ "loading", "読み込み中..." },
		
		// Files
		{ "readme_file", "readme_ja.html" },
		{ "help_file", "help_ja.txt" },
		
		// Exception messages
		{ "could_not_open_file", "ファイルを開くことができませんでした: " },
		{ "could_not_save_file", "ファイルに保存することができませんでした: " },
		{ "could_not_read_file", "ファイルを読むことができませんでした: " },
		{ "could_not_write_file", "ファイルに書くことができませんでした: " },

		{ "too_large_value", "値が大きすぎます。" },
		{ "invalid_field_value", "フィールドの値が不正です。" },
		{ "failed_to_load_image", "画像の読み込みに失敗しました。" },
		
		// Information dialog titles
		{ "about", "Gloriaについて" },
		{ "how_to_use", "Gloriaの使い方" },
		{ "version_information", "バージョン情報" },
		
		{ "width", "幅" },
		{ "height", "高さ" },
		{ "fixed_ratio", "縦横比固定" },

		// Search dialog captions
		{ "set_size", "サイズ指定" },
		{ "search", "検索" },
		{ "search_string", "検索文字列" },
		
		// Slide show dialog captions
		{ "slide_show", "スライドショー" },
		{ "slide_show_file", "スライドショーファイル" },

		{ "black", "黒" },
		{ "white", "白" },
		{ "fullscreen_bgcolor", "フルスクリーン時の背景色" },

		// Printer dialog
		{ "printer", "プリンタ" },
		{ "setup", "設定" },

		// Image info dialog captions
		{ "image_info", "画像情報" },
		{ "name", "名前" },
		{ "size", "サイズ" },
		{ "date", "日付" },
		{ "original_image_size", "元の画像サイズ" },
		{ "current_image_size", "現在の画像サイズ" },
		{ "bytes", " バイト" },
		
		{ "constant_interval", "一定間隔（秒）" },
		{ "manual", "手動" },
		{ "name_order", "名前順" },
		{ "inverse_name_order", "名前逆順" },
		{ "date_order", "日付順" },
		{ "inverse_date_order", "日付逆順" },
		{ "random", "ランダム" },
		{ "loop", "ループ" },
		{ "fullscreen", "フルスクリーン" },
		{ "no_sort", "ソートしない" },
		{ "slide_advance", "スライド進行" },
		{ "sort", "ソート" },
		{ "other", "その他" },

		// Menu captions
		{ "menu_file", "ファイル(F)" },
		{ "menu_open", "開く(O)..." },
		{ "menu_slide_show", "スライドショー(L)..." },
		{ "menu_save", "上書き保存(S)" },
		{ "menu_save_as", "名前を付けて保存(A)..." },
		{ "menu_page_setup", "ページの設定(E)..." },
		{ "menu_print", "印刷(P)..." },
		{ "menu_quit", "終了(Q)" },
		{ "menu_edit", "編集(E)" },
		{ "menu_crop", "切り抜き(C)" },
		{ "menu_flip_horizontal", "左右反転(H)" },
		{ "menu_flip_vertical", "上下反転(V)" },
		{ "menu_rotate_left", "左回転(L)" },
		{ "menu_rotate_right", "右回転(R)" },
		{ "menu_grayscale", "グレースケール(G)" },
		{ "menu_filter", "フィルター(F)" },
		{ "menu_view", "表示(V)" },
		{ "menu_redraw_original", "オリジナル再描画(R)" },
		{ "menu_larger", "20% 拡大(L)" },
		{ "menu_smaller", "20% 縮小(S)" },
		{ "menu_double", "２倍に拡大(D)" },
		{ "menu_half", "半分に縮小(H)" },
		{ "menu_set_size", "サイズ指定(E)..." },
		{ "menu_full_screen", "フルスクリーン(F)" },
		{ "menu_image_info", "画像情報(I)" },
		{ "menu_option", "オプション(O)" },
		{ "menu_setup", "設定(S)..." },
		{ "menu_plugin", "プラグイン(P)..." },
		{ "menu_laf", "ルック＆フィール(L)" },
		{ "menu_help", "ヘルプ(H)" },
		{ "menu_about", "Gloriaについて(A)" },
		{ "menu_how_to_use", "Gloriaの使い方(U)" },
		{ "menu_version", "バージョン情報(V)" },

		// Toolbar button tooltips
		{ "flip_horizontal", "左右反転" },
		{ "flip_vertical", "上下反転" },
		{ "rotate_left", "左回転" },
		{ "rotate_right", "右回転" },
		{ "larger", "20% 拡大" },
		{ "smaller", "20% 縮小" },
		{ "help", "ヘルプ" },
		
		{ "scaling_algorithm", "画像スケールアルゴリズム" },
		{ "default", "デフォルト" },
		{ "smooth", "なめらかさ優先" },
		{ "fast", "速度優先" },

		{ "first", "最初" },
		{ "previous", "前" },
		{ "next", "次" },
		{ "last", "最後" },
		{ "quit", "終了" },
		
		// Image formats
		{ "loading_is_not_supported", "その画像形式の読み込みはサポートされていません。" },
		{ "saving_is_not_supported", "その画像形式の保存はサポートされていません。" },
		{ "unsupported_image_format", "サポートされていない画像形式です。" },
		{ "saving", "保存中..." },
		{ "failed_to_save_image", "画像の保存に失敗しました。" },
		{ "overwrite", "すでにあるファイルを上書きしますか？" },
		
		// Information dialog (plug-in info)
		{ "preview", "プレビュー" },
		{ "plugin", "プラグイン" },
		{ "codec", "CODEC" },
		{ "filter", "フィルター" },
		{ "Description", "説明: " },
		{ "Version", "バージョン: " },
		{ "Author", "作者: " },
		{ "Comment", "コメント: " },
		{ "loaded_plug_ins", "ロードされているプラグイン" },
		{ "loading_ability", "読み込み: " },
		{ "saving_ability", "保存: " },
		{ "able", "可" },
		{ "unable", "不可" },
		{ "relevant_extension", "関係のある拡張子: " },
	};
}
