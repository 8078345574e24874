/*
 * Draws one image scaled to 71 by 96, shifted from a base point and rotated about its middle, so
 * cards can appear scattered. clone builds a fresh transparent panel with the same shift, rotation
 * and image.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class RotateImage extends JPanel {

    private Image image;
    private int tx, ty, r;


    public void loadImage(String imagePath) {
        image = Toolkit.getDefaultToolkit().getImage(imagePath);
    }

    public void setShiftAndRotation(int tx, int ty, int r) {
        this.tx = tx;
        this.ty = ty;
        this.r = r;
    }


    @Override
    public void paintComponent(Graphics g) {

        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D)g;
        // The image's corner lands at (110, 50) plus the shift, so tx = -30 and ty = 20 draw it at
        // (80, 70).
        g2d.translate(110 + tx, 50 + ty);
        // Rotates about (35, 48), the middle of the 71 by 96 drawing area.
        g2d.rotate(Math.toRadians(r), 35, 48);

        // Passing this as observer repaints the panel once the image, loaded in the background by
        // getImage, arrives.
        g2d.drawImage(image, 0, 0, 71, 96, this);
    }

    @Override
    public RotateImage clone() {
        RotateImage clonedRotateImage = new RotateImage();

        clonedRotateImage.setBackground(new Color(0, 0, 0));
        // Pile cards lie on one another in the same area, so the cards below must show through.
        clonedRotateImage.setOpaque(false);

        GroupLayout rotateImageLayout = new GroupLayout(clonedRotateImage);
        clonedRotateImage.setLayout(rotateImageLayout);
        rotateImageLayout.setHorizontalGroup(
        rotateImageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 230, Short.MAX_VALUE)
        );
        rotateImageLayout.setVerticalGroup(
        rotateImageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 130, Short.MAX_VALUE)
        );

        clonedRotateImage.setShiftAndRotation(tx, ty, r);
        // The clone shares the same Image object rather than loading it again.
        clonedRotateImage.image = image;

        return clonedRotateImage;
    }
}
