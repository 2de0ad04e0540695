/*
 * Gson type token that keeps the List<CustomCommand> element type, which generic erasure would
 * otherwise lose.
 */
package com.tornerix.android.tv.lab;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CustomCommandListTypeToken extends TypeToken<List<LabCustomCommands.CustomCommand>> {
    public CustomCommandListTypeToken() {}
}
