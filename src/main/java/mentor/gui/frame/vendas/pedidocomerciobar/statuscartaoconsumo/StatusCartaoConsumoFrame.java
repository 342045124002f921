/*
 * Checks whether a consumption card number is free. Releasing Enter in the text field reads and
 * clears the field, then checks that the number is not blank and has at most 20 characters. It
 * looks up the CartoesConsumo by numeroCartao, then asks the order service for an open
 * PedidoComercio of the logged company that uses the card. The result goes to the status label:
 * red for an unknown card or a card tied to an order, green for a free card. Service errors are
 * logged and shown in an error dialog.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.statuscartaoconsumo;

import com.touchcomp.basementor.model.vo.CartoesConsumo;
import com.touchcomp.basementor.model.vo.PedidoComercio;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.KeyStroke;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class StatusCartaoConsumoFrame extends JPanel implements KeyListener {

    private static final Logger logger = Logger.getLogger(StatusCartaoConsumoFrame.class);

    public StatusCartaoConsumoFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);

        // Focus traversal id 0 is FORWARD_TRAVERSAL_KEYS. The current forward keys are copied and
        // plain Tab is added to them, so Tab still leaves the field.
        Set conj = new HashSet(txtNrCartaoConsumo.getFocusTraversalKeys(0));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtNrCartaoConsumo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        txtNrCartaoConsumo.addKeyListener(this);

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtNrCartaoConsumo = new ContatoTextField();
        lblStatusCartao = new ContatoLabel();

        setLayout(new GridBagLayout());

        // The prompt, the card field and the status label sit in rows 0, 1 and 2 of one column.
        contatoLabel1.setText("Informe o cartão consumo");
        contatoLabel1.setFont(new Font("Tahoma", 0, 24));
        add(contatoLabel1, new GridBagConstraints());

        txtNrCartaoConsumo.setFont(new Font("Tahoma", 0, 18));
        txtNrCartaoConsumo.setMinimumSize(new Dimension(350, 50));
        txtNrCartaoConsumo.setPreferredSize(new Dimension(350, 50));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 0, 22, 0);
        add(txtNrCartaoConsumo, gridBagConstraints);

        lblStatusCartao.setFont(new Font("Tahoma", 1, 36));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(lblStatusCartao, gridBagConstraints);
    }// </editor-fold>                        
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblStatusCartao;
    private ContatoTextField txtNrCartaoConsumo;

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {

        // The check runs on release, not press, so it fires once per Enter stroke after the field
        // text is final.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            verificaStatusCartao();
        }

    }

    private void verificaStatusCartao() {

        try {
            String nrCartao = txtNrCartaoConsumo.getText();
            // The field is cleared before validation, so even rejected input is erased and the
            // next card can be read straight away.
            txtNrCartaoConsumo.clear();

            if ((nrCartao == null) || (nrCartao.trim().length() == 0)) {
                DialogsHelper.showInfo("Informe o cartão.");
                return;

            }

            // The 20-character limit and the lookup below both use the trimmed text.
            nrCartao = nrCartao.trim();
            if (nrCartao.trim().length() > 20) {
                DialogsHelper.showInfo("O número do cartão deve possuir no máximo 20 caracteres.");
                return;
            }

            CoreRequestContext cq = new CoreRequestContext();

            cq.setAttribute("nrCartao", nrCartao);

            // The query runs directly on the card DAO as a unique result on numeroCartao, and null
            // means no card has that number.
            CartoesConsumo cartao = (CartoesConsumo) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOCartoesConsumo(), "numeroCartao", nrCartao, 0);
            if (cartao == null) {
                lblStatusCartao.setText("Cartão não cadastrado: " + nrCartao);
                lblStatusCartao.setForeground(Color.RED);
                return;
            }

            // Verifica se o cartão está vinculado a algum pedido comercio em aberto
            cq = new CoreRequestContext();

            // The card and the logged company scope the search, so an open order of another
            // company does not mark the card as in use.
            cq.setAttribute("cartao", cartao);
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            // Returns the open order that uses the card, or null when the card is free.
            PedidoComercio ped = (PedidoComercio) CoreServiceFactory.getServicePedidoComercio().execute(cq, "pesquisarPedidoAbertoCartao");

            if (ped != null) {
                lblStatusCartao.setText("Cartão nr: " + nrCartao + " vinculado ao pedido: " + ped.getIdentificador());
                lblStatusCartao.setForeground(Color.RED);

            } else {
                lblStatusCartao.setText("Cartão livre: " + nrCartao);
                lblStatusCartao.setForeground(Color.GREEN);
                lblStatusCartao.revalidate();
            }

        } catch (ExceptionService ex) {
            // The label keeps the previous result here, since only the dialog reports the failure.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar o status do cartão.");
        }

    }

}
