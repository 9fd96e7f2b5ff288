package net.minecraft.command;

/** Stand-in for Minecraft 1.12.2's NumberInvalidException: an argument that is not a fitting number. */
public class NumberInvalidException extends CommandException {
    public NumberInvalidException(String message) {
        super(message);
    }
}
