/*
 * Room type converters that store the SizeType, AlignType and StyleType enums as their constant
 * names in text columns and read them back with valueOf, so each pair round-trips a value through
 * its name.
 */
package com.mx.lanlelin.widget.photowidget.data.db.converter;

import androidx.room.TypeConverter;

import com.mx.lanlelin.widget.photowidget.type.AlignType;
import com.mx.lanlelin.widget.photowidget.type.SizeType;
import com.mx.lanlelin.widget.photowidget.type.StyleType;

public class WidgetConverter {

    @TypeConverter
    public static SizeType toType(String value) {
        // valueOf throws IllegalArgumentException for a stored name that matches no constant, and
        // NullPointerException for a null column value; the same holds for the other two readers.
        return SizeType.valueOf(value);
    }

    @TypeConverter
    public static String getType(SizeType type) {
        return type.name();
    }

    @TypeConverter
    public static AlignType toAlignType(String value) {
        return AlignType.valueOf(value);
    }

    @TypeConverter
    public static String getAlignType(AlignType type) {
        return type.name();
    }

    @TypeConverter
    public static StyleType toStyleType(String value) {
        return StyleType.valueOf(value);
    }

    @TypeConverter
    public static String getStyleType(StyleType type) {
        return type.name();
    }
}
