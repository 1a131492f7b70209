/*
 * Default English strings, found as adventure.Resources by both list panels; every key they read
 * must appear here.
 */
package adventure;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle {
	static final Object[][] contents = {
		{"source_file", "Files"},
		{"selected_file", "Selected Files"},
		{"add", "Add"},
		{"remove", "Remove"},
		{"add_all", "Add All"},
		{"remove_all", "Remove All"},
		{"current_directory", "Current Directory"},
        {"refer", "Refer..."},
	};

	public Object[][] getContents() {
		return contents;
	}
}
