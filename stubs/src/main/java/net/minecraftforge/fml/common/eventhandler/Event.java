package net.minecraftforge.fml.common.eventhandler;

/** Stand-in for Forge's Event: something posted on an EventBus. */
public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
