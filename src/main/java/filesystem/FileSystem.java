package filesystem;

import java.io.File;
import java.io.FileNotFoundException;

import stream.Sink;
import stream.Source;

import org.jetbrains.annotations.NotNull;

/**
 * Access to files.
 */
public interface FileSystem {
  /** The default instance. */
  @NotNull
  SystemFileSystem SYSTEM = new SystemFileSystem();


  /** Opens [file] for reading. */
  @NotNull
  Source source(@NotNull File file) throws FileNotFoundException;

  /** Opens [file] for writing. */
  @NotNull
  Sink sink(@NotNull File file);

  /** Opens [file] for appending. */
  @NotNull
  Sink appendingSink(@NotNull File file);

  /** Moves [oldPath] to [newPath]. */
  void rename(@NotNull File oldPath, @NotNull File newPath);

  /** Deletes [file]. */
  void delete(@NotNull File file);

  /** Deletes the contents of [file]. */
  void deleteContents(@NotNull File file);

  /** Returns the size of [file]. */
  long size(@NotNull File file);

  /** Returns `true` if [file] exists. */
  boolean exists(@NotNull File file);
}
