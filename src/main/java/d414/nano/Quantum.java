/*
 * Drives a robot that keeps its radar sweeping and, on each scan, moves away from scanned robots
 * and aims at the nearest one. Repulsion forces decay by 0.9 per scan and push away from each
 * predicted shot angle, weighted by inverse distance. The static fields hold the current target
 * and forces, shared across every scan event.
 */
package d414.nano;

import robocode.AdvancedRobot;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class Quantum extends AdvancedRobot {
	static String targetName;
	static double targetDistance;

	static double xForce;
	static double yForce;

	@Override
	public void run() {
		targetDistance = Double.POSITIVE_INFINITY;
		setTurnRadarRight(Double.POSITIVE_INFINITY);
	}

	@Override
	public void onRobotDeath(RobotDeathEvent e) {
		// Resetting the distance lets the next scanned robot of any range become the target.
		targetDistance = Double.POSITIVE_INFINITY;
	}

	@Override
	public void onScannedRobot(ScannedRobotEvent e) {
		setAdjustGunForRobotTurn(true);

		double enemyHeading = e.getHeadingRadians();
		double myHeading = getHeadingRadians();
		double absBearing = myHeading + e.getBearingRadians();
		// Leads by lateral velocity, divided by 10 + 1.008^distance, so at distance 100 the
		// divisor is about 12.2.
		double shotOffset = Math.sin(enemyHeading - absBearing) * e.getVelocity() / (10 + Math.pow(1.008, e.getDistance()));
		double shotAngle = absBearing + shotOffset;

		double distance = e.getDistance();
		xForce = xForce * 0.9 - Math.sin(shotAngle) / distance;
		yForce = yForce * 0.9 - Math.cos(shotAngle) / distance;
		// Wall forces are applied per turn and not accumulated into the stored forces
		setTurnLeftRadians(Utils.normalRelativeAngle(myHeading - Math.atan2(xForce + calcWallForce(getX()), yForce + calcWallForce(getY()))));
		// With a small turn this is negative and drives forward up to 120; turns beyond 120
		// degrees drive backward.
		setBack(Math.abs(getTurnRemaining()) - 120);

		String curName = e.getName();

		if (curName == targetName || distance < targetDistance) {
			targetName = curName;
			targetDistance = distance;

			// Once gun heat drops below 1 the factor turns negative, reversing the sweep back
			// across the target.
			setTurnRadarRight((getGunHeat() - 1) * getRadarTurnRemaining());
			setTurnGunLeftRadians(Utils.normalRelativeAngle(getGunHeadingRadians() - shotAngle));

			// Fires only when the gun is nearly aligned, e.g. within 0.06 radians at distance 300.
			if (18 / distance > Math.abs(getGunTurnRemainingRadians())) {
				setFire(Math.min(getEnergy() / 7, 2.49999));
			}
		}
	}

	public static double calcWallForce(double pos) {
		// Positive near the low edge and negative near 1000, e.g. pos 100 gives about 0.0089.
		return 1.0 / pos - 1.0 / (1000.0 - pos);
	}

}
