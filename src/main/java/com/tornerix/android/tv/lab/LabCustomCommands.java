package com.tornerix.android.tv.lab;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The commands a user added to a tool, kept per tool in the lab settings
 * ("custom_commands_" + tool name, a JSON list). Their ids start with "custom_".
 */
public class LabCustomCommands {
    private static final Gson gson = new Gson();

    /** A command the user added: its text may hold {name} placeholders asked for on each run. */
    public static class CustomCommand {
        public String id;
        public String name;
        public String command;
        public String info;
    }

    public static List<CustomCommand> list(String itemName) {
        List<CustomCommand> list = gson.fromJson(LabSettings.prefs().getString("custom_commands_" + itemName, "[]"), new CustomCommandListTypeToken().getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void save(String itemName, List<CustomCommand> list) {
        LabSettings.prefs().edit().putString("custom_commands_" + itemName, gson.toJson(list)).apply();
    }

    // The custom command as a command of the tool's list.
    public static LabModels.Command toCommand(CustomCommand custom) {
        LabModels.Command command = new LabModels.Command();
        command.id = custom.id;
        command.name = custom.name;
        command.cmd = custom.command;
        command.info = custom.info;
        return command;
    }
}
