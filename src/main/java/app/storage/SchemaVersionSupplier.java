/*
 * Supplies the schema version as the constant 4, through one instance created when SingletonHolder
 * is first used.
 */
package app.storage;

import inject.ValueProvider;

import java.util.List;

public final class SchemaVersionSupplier implements ValueProvider {

  public static final class SingletonHolder {
    public static final SchemaVersionSupplier INSTANCE = new SchemaVersionSupplier();
  }

  @Override
  public final Object get() {
    List<SchemaManager.Migration> migrations = SchemaManager.MIGRATIONS;
    return 4;
  }
}
