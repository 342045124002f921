/*
 * Edits one image record: the bytes of a chosen file become the pending image, shown scaled, and
 * on save the description and those bytes go into the current object. The record type is reached
 * only through the hooks novoItem, getDescricao, getImagem and setDados, so a subclass reuses the
 * screen, loading and validation for another type. The imagem field is the state that loading,
 * display, saving and validation share.
 */
package mentor.gui.frame.cadastros.pessoas;

import com.touchcomp.basementor.model.vo.InfAdicionalPesImg;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

import org.apache.log4j.Logger;

/**
 * The images of the additional information of a person, each loaded from a file with a
 * description and shown reduced.
 */
public class InfAdicionalPesImgFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private static final Logger logger = Logger.getLogger(InfAdicionalPesImgFrame.class);
    private final ContatoToolbarItens toolbarItens = new ContatoToolbarItens();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final JLabel lblImagem = new JLabel();
    /**
     * Bytes of the image on screen, set only through mostrarImagem; null means none is loaded,
     * which isValidBeforeSave rejects.
     */
    private byte[] imagem;

    public InfAdicionalPesImgFrame() {
        setLayout(new GridBagLayout());
        toolbarItens.setBasePanel(this);
        ContatoButton btnCarregar = new ContatoButton();
        btnCarregar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnCarregar.setText("Carregar Imagem");
        btnCarregar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                carregarImagem();
            }
        });
        txtDescricao.setColumns(40);
        lblImagem.setPreferredSize(new Dimension(300, 300));
        ContatoLabel lblDescricao = new ContatoLabel();
        lblDescricao.setText("Descrição");
        java.awt.Component[] componentes = {toolbarItens, lblDescricao, txtDescricao, btnCarregar, lblImagem};
        for (int i = 0; i < componentes.length; i++) {
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = i;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.weightx = 1.0;
            // Only the last row, the image, takes extra vertical space, so the rows above stay
            // packed at the top.
            c.weighty = i == componentes.length - 1 ? 1.0 : 0.0;
            // Three pixels of gap above each row except the toolbar in row 0.
            c.insets = new Insets(i == 0 ? 0 : 3, 5, 0, 0);
            add(componentes[i], c);
        }
    }

    private void carregarImagem() {
        File f = ContatoFileChooserUtilities.getFileToLoad();
        // A null file, as when the chooser is cancelled, leaves the current image untouched.
        if (f == null) {
            return;
        }
        try {
            mostrarImagem(Files.readAllBytes(f.toPath()));
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler a imagem. " + ex.getMessage());
        }
    }

    private void mostrarImagem(byte[] bytes) {
        // The field is set before the null check so that clearing the screen also forgets the
        // pending bytes.
        imagem = bytes;
        if (bytes == null) {
            lblImagem.setIcon(null);
            return;
        }
        Image img = new ImageIcon(bytes).getImage();
        // Width 300 with height -1 lets getScaledInstance keep the aspect ratio; a 600x400 image,
        // for example, is shown at 300x200.
        lblImagem.setIcon(new ImageIcon(img.getScaledInstance(300, -1, Image.SCALE_SMOOTH)));
    }

    /**
     * A new row of the record this panel keeps images of.
     */
    protected Object novoItem() {
        return new InfAdicionalPesImg();
    }

    protected String getDescricao(Object item) {
        return ((InfAdicionalPesImg) item).getDescricao();
    }

    protected byte[] getImagem(Object item) {
        return ((InfAdicionalPesImg) item).getImagem();
    }

    protected void setDados(Object item, String descricao, byte[] imagem) {
        ((InfAdicionalPesImg) item).setDescricao(descricao);
        ((InfAdicionalPesImg) item).setImagem(imagem);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they are; the navigation buttons are
        // refreshed either way.
        if (currentObject != null) {
            txtDescricao.setText(getDescricao(currentObject));
            mostrarImagem(getImagem(currentObject));
        }
        toolbarItens.manageItemNavigationButtons();
    }

    @Override
    public void screenToCurrentObject() {
        if (currentObject == null) {
            // An existing object is reused, so setDados updates that same instance.
            currentObject = novoItem();
        }
        setDados(currentObject, txtDescricao.getText(), imagem);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Also resets imagem to null, so a cleared screen cannot be saved until an image is loaded
        // again.
        mostrarImagem(null);
    }

    @Override
    public boolean isValidBeforeSave() {
        // The image is required only while the toolbar state is not 0.
        if (toolbarItens.getState() != 0 && imagem == null) {
            DialogsHelper.showError("Carregue a imagem.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO class is taken from novoItem, so a subclass that overrides it gets a DAO for its
        // own type.
        return new CoreBaseDAO(novoItem().getClass());
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
