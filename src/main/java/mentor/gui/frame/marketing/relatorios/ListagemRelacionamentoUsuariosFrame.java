/*
 * Lets the user pick a range of user identifiers, a date range and three checkbox filters, then
 * exports the LISTAGEM_RELACIONAMENTO_PESSOAS_USUARIO report. Each end of the user range has an id
 * field and a search button. Leaving the id field or pressing the button goes through
 * findUsuarioInicial or findUsuarioFinal, which look the user up through UsuarioUtilities and
 * write back the identifier and the person's name. The panel registers as its PrintReportPanel's
 * listener: isValidBeforePrint checks ids and dates in order, and print copies the widget values
 * into the report parameter map. The disabled name fields are never read by print; only the id
 * fields carry the range.
 */
package mentor.gui.frame.marketing.relatorios;

import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;
import mentor.utilities.usuario.UsuarioUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemRelacionamentoUsuariosFrame extends JPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(Logger.class);

    private ContatoSearchButton btnPesquisarUsuarioFim;
    private ContatoSearchButton btnPesquisarUsuarioIn;
    private ContatoCheckBox chcImprimirAgendados;
    private ContatoCheckBox chcImprimirNaoAgendados;
    private ContatoCheckBox chcImprimirSolucionados;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtIdUsuarioFinal;
    private ContatoLongTextField txtIdUsuarioInicial;
    private ContatoTextField txtUsuarioFinal;
    private ContatoTextField txtUsuarioInicial;

    /**
     * Presets the final id to 99999999, so by default the range runs up to that id and only the
     * initial id has to be entered. The initial id starts empty, so isValidBeforePrint refuses to
     * print until it is filled. Both name fields start with a not-found message because no lookup
     * has run yet. initComponents must come first because it creates every field used here.
     */
    public ListagemRelacionamentoUsuariosFrame() {
        initComponents();
        txtIdUsuarioFinal.setLong((long) 99999999);
        txtUsuarioInicial.setText("Usuario inexistente!");
        txtUsuarioFinal.setText("Usuario inexistente!");
        putClientProperty("ACCESS", -10);
        printReportPanel1.setListener(this);

    }

    /**
     * In the main GridBagLayout, the user range panel sits at row 0 with a 5-pixel top inset and
     * the three checkboxes at rows 1 to 3. The dates sit at row 7, the CompletaFechoRelatorioFrame
     * at row 8 and the print panel at row 9. GridBagLayout gives the empty rows 4 to 6 no height,
     * so they add no gap.
     */
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        btnPesquisarUsuarioIn = new contato.swing.ContatoSearchButton();
        btnPesquisarUsuarioFim = new contato.swing.ContatoSearchButton();
        txtUsuarioInicial = new contato.swing.ContatoTextField();
        txtUsuarioFinal = new contato.swing.ContatoTextField();
        txtIdUsuarioInicial = new contato.swing.ContatoLongTextField();
        txtIdUsuarioFinal = new contato.swing.ContatoLongTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        chcImprimirNaoAgendados = new contato.swing.ContatoCheckBox();
        chcImprimirAgendados = new contato.swing.ContatoCheckBox();
        chcImprimirSolucionados = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Usuário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Usuário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        // The search buttons and the id fields' focus listeners both route into the same two find
        // methods, so either way of choosing a user updates the id and name fields through the
        // same code.
        btnPesquisarUsuarioIn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarUsuarioInActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel1.add(btnPesquisarUsuarioIn, gridBagConstraints);

        btnPesquisarUsuarioFim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarUsuarioFimActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnPesquisarUsuarioFim, gridBagConstraints);

        // The name fields are disabled because they only echo the result of a lookup; editing them
        // would change nothing in the report.
        txtUsuarioInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
        contatoPanel1.add(txtUsuarioInicial, gridBagConstraints);

        txtUsuarioFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(txtUsuarioFinal, gridBagConstraints);

        // The lookup fires on focus loss, so typing an id and tabbing away is enough to resolve
        // the name. The typed id stays in the field even when the lookup fails.
        txtIdUsuarioInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdUsuarioInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel1.add(txtIdUsuarioInicial, gridBagConstraints);

        txtIdUsuarioFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdUsuarioFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtIdUsuarioFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        contatoLabel6.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        contatoLabel5.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Only the print panel has weighty 1.0, so it takes all spare vertical space and keeps the
        // rows above it packed at the top.
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chcImprimirNaoAgendados.setText("Imprimir Relacionamentos não agendados/solucionados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcImprimirNaoAgendados, gridBagConstraints);

        chcImprimirAgendados.setText("Imprimir Relacionamentos agendados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcImprimirAgendados, gridBagConstraints);

        chcImprimirSolucionados.setText("Imprimir Relacionamentos Solucionados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcImprimirSolucionados, gridBagConstraints);
    }

    /**
     * The buttons pass null instead of the id typed in the field; how a null id is resolved is
     * left to UsuarioUtilities.findUsuario.
     */
    private void btnPesquisarUsuarioInActionPerformed(java.awt.event.ActionEvent evt) {
        findUsuarioInicial(null);
    }

    private void btnPesquisarUsuarioFimActionPerformed(java.awt.event.ActionEvent evt) {
        findUsuarioFinal(null);
    }

    private void txtIdUsuarioInicialFocusLost(java.awt.event.FocusEvent evt) {
        findUsuarioInicial(txtIdUsuarioInicial.getLong());
    }

    private void txtIdUsuarioFinalFocusLost(java.awt.event.FocusEvent evt) {
        findUsuarioFinal(txtIdUsuarioFinal.getLong());
    }

    /**
     * On success it overwrites the id field with the found user's identifier and shows the linked
     * person's name. A service error shows a dialog and leaves both fields as they were. A missing
     * or inactive user only replaces the name text, so the id field keeps whatever was typed, and
     * print will still send that id.
     */
    private void findUsuarioInicial(Long id) {
        try {
            Usuario p = UsuarioUtilities.findUsuario(id);

            txtIdUsuarioInicial.setLong(p.getIdentificador());
            txtUsuarioInicial.setText(p.getPessoa().getNome());

        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar o Usuário.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex);
            txtUsuarioInicial.setText("Usuário inexistente.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex);
            txtUsuarioInicial.setText("Usuário inativa.");
        }
    }

    /**
     * Mirrors findUsuarioInicial for the upper end of the range, writing to the final id and name
     * fields; the two methods need to be kept in step when either changes.
     */
    private void findUsuarioFinal(Long id) {
        try {
            Usuario p = UsuarioUtilities.findUsuario(id);

            txtIdUsuarioFinal.setLong(p.getIdentificador());
            txtUsuarioFinal.setText(p.getPessoa().getNome());

        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar o Usuário.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex);
            txtUsuarioFinal.setText("Usuário inexistente.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex);
            txtUsuarioFinal.setText("Usuário inativa.");
        }
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap r = new HashMap();
            r.put("DATA_INICIAL", txtDataInicial.getDate());
            r.put("DATA_FINAL", txtDataFinal.getDate());
            r.put("ID_INICIAL", txtIdUsuarioInicial.getLong());
            r.put("ID_FINAL", txtIdUsuarioFinal.getLong());
            r.put("FECHO", completaFechoRelatorioFrame1.getResult());
            r.put("PRINT_NAO_AGENDADOS", chcImprimirNaoAgendados.isSelectedFlag());
            r.put("PRINT_AGENDADOS", chcImprimirAgendados.isSelectedFlag());
            r.put("PRINT_SOLUCIONADOS", chcImprimirSolucionados.isSelectedFlag());
            // The report file name is appended directly to the folder path from
            // CoreReportUtil.getPathListagens(), and op is passed through unchanged.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_RELACIONAMENTO_PESSOAS_USUARIO.jasper", r, op);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtIdUsuarioInicial.getLong() == null) {
            DialogsHelper.showError("Informe o Usuário Inicial.");
            txtIdUsuarioInicial.requestFocus();
            return false;
        }
        if (txtIdUsuarioFinal.getLong() == null) {
            DialogsHelper.showError("Informe o Usuário Final.");
            txtIdUsuarioFinal.requestFocus();
            return false;
        }
        // Both ids were checked for null above, so unboxing them here cannot throw. Equal ids
        // pass, so 5 to 5 is accepted while 7 to 5 is rejected.
        if (txtIdUsuarioInicial.getLong() > txtIdUsuarioFinal.getLong()) {
            DialogsHelper.showError("O identificador do Usuário Inicial deve ser menor que o Usuário Final.");
            txtIdUsuarioFinal.requestFocus();
            return false;
        }
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Date.before is strict, so a range that starts and ends on the same date is accepted.
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

}
