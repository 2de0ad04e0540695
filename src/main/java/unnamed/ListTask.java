/*
 * Produces a row list for a settings screen; the kind fixed at construction chooses which row
 * builder runs against the stored NumberParser, and each run call builds a new list. Kinds 0 to 4
 * and 5 to 9 behave the same: they pass header, item, group, parser-backed or footer rows through
 * SettingsPresenter.toList. Kinds 10 to 13 and 15 to 18 call the builders' own createList with a
 * count of 4, or 6 for RowBuffer. Kind 14 and any other kind return footer rows.
 */
package unnamed;

import java.util.ArrayList;

public final class ListTask implements ListProvider {
    public final int kind;
    public final NumberParser context;

    public ListTask(SettingsPresenter settingsPresenter, NumberParser context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final ArrayList run() {
        NumberParser context = this.context;
        switch (this.kind) {
            case 0:
                return SettingsPresenter.toList(HeaderRows.create(context));
            case 1:
                return SettingsPresenter.toList(ItemRows.create(context));
            case 2:
                return SettingsPresenter.toList(GroupRows.create(context));
            case 3:
                // RowBuffer also needs the parser that ParserProvider returns for this context,
                // which is fetched again on each run.
                return SettingsPresenter.toList(RowBuffer.create(context, ParserProvider.get(context)));
            case 4:
                return SettingsPresenter.toList(FooterRows.create(context));
            case 5:
                return SettingsPresenter.toList(HeaderRows.create(context));
            case 6:
                return SettingsPresenter.toList(ItemRows.create(context));
            case 7:
                return SettingsPresenter.toList(GroupRows.create(context));
            case 8:
                return SettingsPresenter.toList(RowBuffer.create(context, ParserProvider.get(context)));
            case 9:
                return SettingsPresenter.toList(FooterRows.create(context));
            case 10:
                return HeaderRows.createList(context, 4);
            case 11:
                return ItemRows.createList(context, 4);
            case 12:
                return GroupRows.createList(context, 4);
            case 13:
                return RowBuffer.createList(context, ParserProvider.get(context), 6);
            case 14:
                return SettingsPresenter.toList(FooterRows.create(context));
            case 15:
                return HeaderRows.createList(context, 4);
            case 16:
                return ItemRows.createList(context, 4);
            case 17:
                return GroupRows.createList(context, 4);
            case 18:
                return RowBuffer.createList(context, ParserProvider.get(context), 6);
            default:
                return SettingsPresenter.toList(FooterRows.create(context));
        }
    }
}
