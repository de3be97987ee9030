/*
 * A named ArrayList of Photo objects, adding no members of its own.
 */
package com.mx.lanlelin.widget.photowidget.data.db.converter;

import com.mx.lanlelin.widget.photowidget.model.Photo;

import java.util.ArrayList;

public class PhotoType extends ArrayList<Photo> {
}
