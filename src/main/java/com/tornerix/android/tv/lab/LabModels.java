package com.tornerix.android.tv.lab;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lab catalog as its JSON describes it: items (tools) with their downloads per CPU
 * architecture, commands, and the variables a command asks for.
 */
public class LabModels {
    /** A tool of the catalog. */
    public static class Item {
        public String name;
        public String info;
        public String icon;
        public String version;
        public boolean available = true;
        public String binary_path;
        public String cmd_name;
        public String mkdir;
        public List<Download> downloads;
        public List<Command> commands;

        // The folders the tool needs, from "mkdir" (separated by commas or new lines).
        public List<String> mkdirList() {
            List<String> items = new ArrayList<>();
            if (TextUtils.isEmpty(mkdir)) return items;
            for (String path : mkdir.split("[,\\n]")) if (!path.trim().isEmpty()) items.add(path.trim());
            return items;
        }
    }

    /** The archive of a tool for one CPU architecture, with the archive of its libraries. */
    public static class Download {
        public String arch;
        public String version;
        public String size;
        public String url;
        public String liburl;

        // The archive address through a mirror: the mirror prefix goes in front of the address.
        public String getUrlByMirror(String mirror) {
            if (TextUtils.isEmpty(mirror) || TextUtils.isEmpty(url) || !url.startsWith("http")) return url;
            return mirror.endsWith("/") ? mirror + url : mirror + "/" + url;
        }
    }

    /** A command of a tool; it may need an app version and a download, and ask for variables. */
    public static class Command {
        public String id;
        public String name;
        public String info;
        // The shell text; {key} placeholders take the variables' values.
        public String cmd;
        public List<Variable> variables;
        public String download;
        public int min_version;

        // Whether the app version ("1.2.3", compared by its number parts) is new enough.
        public boolean isSupported(String appVersion) {
            return LabFiles.compareVersions(appVersion, String.valueOf(min_version)) >= 0;
        }
    }

    /** A value a command asks for: text, switch, select (with options), file or directory. */
    public static class Variable {
        public String key;
        public String name;
        public String type;
        public String hint;
        public String filter;
        public String defaultValue;
        public boolean required;
        public List<Option> options;
    }

    /** A choice of a select variable. */
    public static class Option {
        public String label;
        public String value;
    }

    /** A switch setting of a tool, stored as "true" or "false" under its key. */
    public static class Setting {
        public String key;
    }

    /** A clickable action of a tool panel; the click handler reads it. */
    public static class Click {
    }
}
