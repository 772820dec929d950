package snow.music.service;

import snow.player.PlayerService;

/**
 * The player of the wireless music client: the app's player core, playing the songs of another
 * device's music sharing from their http:// addresses, apart from the local player
 * (AppPlayerService) and its widget and history.
 */
public class WirelessPlayerService extends PlayerService {
}
