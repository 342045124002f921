package mentor.gui.frame.vendas.liberacaopedidos;

import com.touchcomp.basementor.model.vo.LiberacaoMTC;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.mercado.gestaovendas.mtc.LiberacaoMTCFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The cost analysis of an order shown in its panel, to release the order by it: "Liberar" saves
 * the release (a new one dated now), "Cancelar" leaves it as it was.
 */
public class EditAnaliseCustoPedFrame extends JDialog {

    private boolean liberar;

    private EditAnaliseCustoPedFrame(LiberacaoMTCFrame pnl) {
        super(MainFrame.getInstance(), "Análise de Custo do Pedido", true);
        ContatoButton btnLiberar = new ContatoButton("Liberar");
        btnLiberar.addActionListener(e -> {
            liberar = true;
            dispose();
        });
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnLiberar);
        botoes.add(btnCancelar);
        getContentPane().add(pnl, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(900, 550);
        setLocationRelativeTo(null);
    }

    /**
     * The release saved, or null when cancelled.
     */
    public static LiberacaoMTC getEntity(LiberacaoMTCFrame pnl, LiberacaoMTC liberacao) throws ExceptionService {
        EditAnaliseCustoPedFrame d = new EditAnaliseCustoPedFrame(pnl);
        d.setVisible(true);
        if (!d.liberar) {
            return null;
        }
        LiberacaoMTC salva = (LiberacaoMTC) Service.simpleSave(CoreDAOFactory.getInstance().getDAOLiberacaoMTC(), liberacao);
        DialogsHelper.showInfo("Pedido liberado pela análise de custo.");
        return salva;
    }
}
