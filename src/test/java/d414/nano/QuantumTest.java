/*
 * Checks Quantum's wall force by direct calls, then runs a real five-round engine battle against
 * two SittingDucks and asserts on the results captured by a completion listener.
 */
package d414.nano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;

public class QuantumTest {
	@Test
	public void wallForcePushesAwayFromNearerWall() {
		// On a 1000-wide field, 500 is the centre, so neither wall outweighs the other.
		assertEquals(0, Quantum.calcWallForce(500), 0);
		assertTrue(Quantum.calcWallForce(50) > 0);
		assertTrue(Quantum.calcWallForce(950) < 0);
	}

	@Test
	public void shootsBothSittingDucksWithoutRamming() {
		// Robocode's debug mode skips no turns; a skipped turn drops its events, RobotDeathEvent too.
		System.setProperty("debug", "true");
		// The one-slot array lets the anonymous listener store results while the reference stays
		// final.
		final BattleResults[][] results = new BattleResults[1][];
		RobocodeEngine engine = new RobocodeEngine(new File("."));
		engine.addBattleListener(new BattleAdaptor() {
			@Override
			public void onBattleCompleted(BattleCompletedEvent e) {
				results[0] = e.getSortedResults();
			}
		});
		int rounds = 5;
		// Passing true blocks until the battle ends, so the results are set before they are read.
		engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(1000, 1000),
				engine.getLocalRepository("d414.nano.Quantum*,sample.SittingDuck,sample.SittingDuck")), true);
		engine.close();
		// The results are sorted, so index 0 being Quantum means it ranked first.
		BattleResults quantum = results[0][0];
		assertEquals("d414.nano.Quantum*", quantum.getTeamLeaderName());
		// Each duck starts with 100 energy, so killing both gives 200 damage per round.
		assertEquals(200 * rounds, quantum.getBulletDamage(), 0);
		assertEquals(0, quantum.getRamDamage(), 0);
	}
}
