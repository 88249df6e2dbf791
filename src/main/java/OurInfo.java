/*
 * Adds two callbacks to the camera info contract that switch the visible panel or image panel by
 * name.
 */
import com.nordetec.pc32.sysobjects.CameraInfoable;

/*
 *This interface extends the interface CameraInfoable.
 */

public interface OurInfo extends CameraInfoable
{
  public void ShowPanel(String PanelName);  
  
  public void ShowImagePanel(String ImageName);
}//interface OurInfo
