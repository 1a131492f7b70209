package gloria;

import java.util.ListResourceBundle;

/**
 * Base bundle for "gloria.Resources". ResourceBundle.getBundle picks a locale-specific class such
 * as Resources_ja when one exists and falls back here for keys it lacks. getString on a key
 * missing everywhere throws MissingResourceException.
 */
public class Resources extends ListResourceBundle {
    /**
     * Built as String[][], so storing a non-String value throws ArrayStoreException, and getString
     * casts each value to String. Several values end in ": " or start with a space because callers
     * append data straight after them, e.g. "Version: " followed by the plug-in version. Keys
     * match exactly and case-sensitively, so "version" and "Version", which both exist, are
     * separate entries. File names such as readme_file and help_file are per-locale values too.
     */
    static final Object[][] contents = new String[][] {
        // LOCALIZED
        {"product",                    "Gloria"},              // application name
        {"version",                    "Version 0.31"},        // application version
        {"copyright",                  "Copyright (C) 1999 Jane Doe"}, // application copyright
        {"rights",                     "All rights reserved."}, // application copyright follower

        {"OK",                         "OK"},                  // label to 'OK' something
        {"cancel",                     "Cancel"},              // label to 'cancel'

        {"close",                      "Close"},               // label to 'Close' window
        {"open",                       "Open"},                // label to 'Open' a file
        {"save",                       "Save"},                // label to 'save' a file
        {"processing",                 "processing..."},       // label to show processing
        {"loading",                    "loading..."},          // label to show loading

        {"readme_file",                "readme_en.html"},      // filename of README
        {"help_file",                  "help_en.txt"},         // filename of help

        {"could_not_open_file",        "could not open file: "}, // message on failing to open a file.
        {"could_not_save_file",        "could not save file: "}, // message on failing to save a file.
        {"could_not_read_file",        "could not read file: "}, // message on failing to read a file.
        {"could_not_write_file",       "could not write file: "}, // message on failing to write a file.
        {"too_large_value",            "Too large value."},      // message on too large value is set
        {"invalid_field_value",        "Invalid field value."}, // message on invalid value is set
        {"failed_to_load_image",       "Failed to load image."}, // message on failing to load an image
        {"about",                      "About Gloria"},              // title of about dialog
        {"how_to_use",                 "How To Use Gloria"},  // title of readme dialog
        {"version_information",        "Version Information"},     // title of version information dialog
        {"width",                      "Width"},                   // title of width field
        {"height",                     "Height"},                  // title of height field
        {"fixed_ratio",                "Fixed Ratio"},             // title of fixed-ratio field
        {"set_size",                   "Set Size"},                // title of set size dialog
        {"search",                     "Search"},                  // title of search dialog
        {"search_string",              "Search String"},           // title of search string field
        {"slide_show",                 "Slide Show"},              // title of slide show dialog
        {"slide_show_file",            "Slide Show File"},         // title of slide show file field
        {"black",                      "Black"},                   // title of black label
        {"white",                      "White"},                   // title of white label
        {"fullscreen_bgcolor",         "Full Screen Background Color"}, // title of fullscreen bg color
        {"printer",                    "Printer"},                 // title of printer dialog
        {"setup",                      "Setup"},                   // title of setup dialog
        {"image_info",                 "Image Information"},       // title of image information dialog
        {"name",                       "Name"},                    // title of name field
        {"size",                       "Size"},                    // title of size field
        {"date",                       "Date"},                    // title of date field
        {"original_image_size",        "Original Image Size"},     // title of original image field
        {"current_image_size",         "Current Image Size"},      // title of zoomed image field
        {"bytes",                      " Bytes"},                  // title of byte size
        {"constant_interval",          "Constant Interval (second)"}, // title of time interval field
        {"manual",                     "Manual"},                  // title of manual slide option
        {"name_order",                 "Name Order"},              // title of name order option
        {"inverse_name_order",         "Inverse Name Order"},      // title of inverse name order option
        {"date_order",                 "Date Order"},              // title of date order option
        {"inverse_date_order",         "Inverse Date Order"},      // title of inverse date order option
        {"random",                     "Random"},                  // title of random option
        {"loop",                       "Loop"},                    // title of loop option
        {"fullscreen",                 "Full Screen"},             // title of full screen button
        {"no_sort",                    "No Sort"},                 // title of sort off option
        {"slide_advance",              "Slide Advance"},           // title of slide advance dialog
        {"sort",                       "Sort"},                    // title of sort option
        {"other",                      "Other Options"},           // title of other dialog

        {"menu_file",                  "File"},                    // title of file menu
        {"menu_open",                  "Open..."},                 // title of open menu item
        {"menu_slide_show",            "Slide Show..."},           // title of slide show menu item
        {"menu_save",                  "Save"},                    // title of save menu item
        {"menu_save_as",               "Save As..."},              // title of save as menu item
        {"menu_page_setup",            "Page Setup..."},           // title of page setup item
        {"menu_print",                 "Print..."},                // title of print menu item
        {"menu_quit",                  "Quit"},                    // title of quit menu item
        {"menu_edit",                  "Edit"},                    // title of edit menu
        {"menu_crop",                  "Crop"},                    // title of crop menu item
        {"menu_flip_horizontal",       "Flip Horizontal"},         // title of flip horizontal menu item
        {"menu_flip_vertical",         "Flip Vertical"},   // title of flip vertical menu item
        {"menu_rotate_left",           "Rotate Left"},             // title of rotate left menu item
        {"menu_rotate_right",          "Rotate Right"},            // title of rotate right menu item
        {"menu_grayscale",             "Grayscale"},               // title of grayscale menu item
        {"menu_filter",                "Filter"},                  // title of filter menu
        {"menu_view",                  "View"},                    // title of view menu
        {"menu_redraw_original",       "Redraw Original"},         // title of redraw menu item
        {"menu_larger",                "20% Larger"},              // title of larger menu item
        {"menu_smaller",               "20% Smaller"},             // title of smaller menu item
        {"menu_double",                "Double Size"},             // title of double menu item
        {"menu_half",                  "Half Size"},               // title of half menu item
        {"menu_set_size",              "Set Size..."},             // title of set size menu item
        {"menu_full_screen",           "Full Screen"},             // title of full screen menu item
        {"menu_image_info",            "Image Information"}, // title of image information menu item
        {"menu_option",                "Option"},                  // title of option menu
        {"menu_setup",                 "Setup..."},                // title of setup menu item
        {"menu_plugin",                "Plug-in..."},              // title of plugin menu item
        {"menu_laf",                   "Look and Feel"},           // title of L&F menu
        {"menu_help",                  "Help"},                    // title of help menu
        {"menu_about",                 "About Gloria"},              // title of about menu
        {"menu_how_to_use",            "How to Use Gloria"},   // title of readme menu
        {"menu_version",               "Version Information"},     // title of version information menu item

        {"flip_horizontal",            "Flip Horizontal"},         // tooltip text for flip horizontal button
        {"flip_vertical",              "Flip Vertical"},           // tooltip text for flip vertical button
        {"rotate_left",                "Rotate Left"},             // tooltip text for rotate left button
        {"rotate_right",               "Rotate Right"},            // tooltip text for rotate right button
        {"larger",                     "20% Larger"},              // tooltip text for larger button
        {"smaller",                    "20% Smaller"},             // tooltip text for smaller button
        {"help",                       "Help"},                    // tooltip text for help button
        {"scaling_algorithm",          "Image Scaling Algorithm"}, // title of scaling algorithm menu
        {"default",                    "Default"},                 // title of default label
        {"smooth",                     "Smooth"},                  // title of smooth label
        {"fast",                       "Fast"},                    // title of fast label
        {"first",                      "First"},                   // tooltip text for first button
        {"previous",                   "Previous"},                // tooltip text for previous button
        {"next",                       "Next"},                    // tooltip text for next button
        {"last",                       "Last"},                    // tooltip text for last button
        {"quit",                       "Quit"},                    // tooltip text for quit button

        {"loading_is_not_supported",   "Loading is not supported for the image format."},
        {"saving_is_not_supported",    "Saving is not supported for the image format."},
        {"unsupported_image_format",   "Unsupported image format."},
        {"saving",                     "saving..."},           // label to show saving
        {"failed_to_save_image",       "Failed to save image."}, // message on failing to save an image
        {"overwrite",                  "Overwrite the existing file?"}, // message on overwritting confirm message

        // LOCALIZED
        {"preview",                    "Preview"},
        {"plugin",                     "Plug-ins"},
        {"codec",                      "CODEC"},
        {"filter",                     "Filter"},
        {"Description",                "Description: "},
        {"Version",                    "Version: "},
        {"Author",                     "Author: "},
        {"Comment",                    "Comment: "},
        {"loaded_plug_ins",            "Loaded Plug-ins"},
        {"loading_ability",            "Loading: "},
        {"saving_ability",             "Saving: "},
        {"able",                       "YES"},
        {"unable",                     "NO"},
        {"relevant_extension",         "Relevant extension(s): "}
    };

    /**
     * Returns the array itself, which ListResourceBundle reads into its own table on first lookup.
     */
    public Object[][] getContents() {
        return contents;
    }
}
