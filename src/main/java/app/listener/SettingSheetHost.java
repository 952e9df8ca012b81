package app.listener;

/**
 * Declares no methods; the buttons of SettingBottomFragment cast this editor to
 * CardEditorFragment, which opens that sheet.
 */
public interface SettingSheetHost {
}
