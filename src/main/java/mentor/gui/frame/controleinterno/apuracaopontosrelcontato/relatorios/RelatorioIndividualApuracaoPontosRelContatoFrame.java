/*
 * Prints an individual report for the ApuracaoPontosRelContato that is current in the main frame's
 * body panel. The embedded PrintReportPanel gets this object as its listener, so it calls
 * isValidBeforePrint and print. isValidBeforePrint requires a user when the user filter is ticked.
 * print gathers the items of every sector, keeps only that user's items when the filter is ticked,
 * sorts them by user identifier and exports them as the data source of the .jasper report.
 */
package mentor.gui.frame.controleinterno.apuracaopontosrelcontato.relatorios;

import com.touchcomp.basementor.model.vo.ApuracaoPontosRelContato;
import com.touchcomp.basementor.model.vo.ItemApuPontosRelContato;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.SetorApuPontosRelContato;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioIndividualApuracaoPontosRelContatoFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndividualApuracaoPontosRelContatoFrame.class);
    private ContatoCheckBox chcFiltrarUsuario;
    private JPanel jPanel1;
    private SearchEntityFrame pnlUsuario;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualApuracaoPontosRelContatoFrame() {
        initComponents();
        initFields();
    }


    private void initComponents() {

        jPanel1 = new JPanel();
        printReportPanel1 = new PrintReportPanel();
        pnlUsuario = new SearchEntityFrame();
        chcFiltrarUsuario = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.add(printReportPanel1, new GridBagConstraints());

        // Anchor 11 is GridBagConstraints.NORTH. The 0.1 weights give jPanel1, in row 2, the spare
        // space, and the inset leaves 5 pixels above it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jPanel1, gridBagConstraints);


        // The user search panel sits in row 1, above the print panel, also anchored north.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 11;
        add(pnlUsuario, gridBagConstraints);

        chcFiltrarUsuario.setText("Filtrar Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 11;
        add(chcFiltrarUsuario, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            Object selected = null;
            // The record comes from the BasePanel shown in the main frame body and is later cast
            // to ApuracaoPontosRelContato.
            selected = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            if (getReport() == null) {
                DialogsHelper.showInfo("Relatório não disponível.");
                return;
            }

            if (selected != null) {
                List objs = new ArrayList();
                ApuracaoPontosRelContato apuracao = (ApuracaoPontosRelContato) selected;

                if (chcFiltrarUsuario.isSelected()) {
                    // Reads the chosen user's identifier; isValidBeforePrint rejects a ticked
                    // filter that has no user chosen.
                    objs.addAll(getListaItemApuracao(((Usuario) pnlUsuario.getCurrentObject()).getIdentificador(), apuracao, true));

                } else {
                    // Unfiltered: the identifier is ignored and every item of every sector is
                    // taken.
                    objs.addAll(getListaItemApuracao(null, apuracao, false));
                }

                // Exports with the op code received from the print panel and the sorted item list
                // as the data source.
                RelatorioService.exportDataSource(getReport(), null, op, objs);

            } else {
                DialogsHelper.showError("Primeiro, selecione um registro.");
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here; it is logged and the user sees a generic error
            // message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // A ticked filter with an empty search panel stops printing and moves focus to the search
        // panel.
        if (chcFiltrarUsuario.isSelected() && pnlUsuario.getCurrentObject() == null) {
            ContatoDialogsHelper.showError("Favor informar o usuário!");
            pnlUsuario.requestFocus();
            return false;
        }
        return true;
    }

    private void initFields() {
        // Registers this frame as the print panel's listener and links pnlUsuario to the checkbox.
        // It points the search at the user DAO, which is why print can cast the search's current
        // object to Usuario.
        printReportPanel1.setListener(this);
        chcFiltrarUsuario.addComponentToControlVisibility(pnlUsuario, true);
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
    }


    private String getReport() {
        // Built on each call from the individual-report directory given by CoreReportUtil plus a
        // fixed file name.
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_APURACAO_PONTOS_CONTATO.jasper";
    }

    /**
     * Walks sectors in order, then their items. With filtrar true, only items whose user
     * identifier equals identificador are kept. For example, sector A with items for users 3 and 1
     * and sector B with one item for user 3 gives two items when filtering on 3. Unfiltered, the
     * same data gives three items, sorted to users 1, 3, 3.
     */
    private List getListaItemApuracao(Long identificador, ApuracaoPontosRelContato apuracao, Boolean filtrar) {
        List result = new ArrayList();
        for (SetorApuPontosRelContato setor : apuracao.getSetorApuPontosRelCont()) {
            for (ItemApuPontosRelContato item : setor.getItensApuPontos()) {
                if (filtrar && item.getUsuario().getIdentificador().equals(identificador)) {
                    result.add(item);
                } else if (!filtrar) {
                    result.add(item);
                }
            }
        }

        return getListaOrdenada(result);
    }

    private List getListaOrdenada(List<ItemGrupoApuracaoVlrContSistemas> itens) {
        if (itens != null) {
            // Sorts the given list in place and returns that same list.
            Collections.sort(itens, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    ItemApuPontosRelContato item1 = (ItemApuPontosRelContato) o1;
                    ItemApuPontosRelContato item2 = (ItemApuPontosRelContato) o2;
                    Long usuario1 = item1.getUsuario().getIdentificador();
                    Long usuario2 = item2.getUsuario().getIdentificador();
                    return usuario1.compareTo(usuario2);
                }
            });
            return itens;
        } else {
            return null;
        }
    }
}
