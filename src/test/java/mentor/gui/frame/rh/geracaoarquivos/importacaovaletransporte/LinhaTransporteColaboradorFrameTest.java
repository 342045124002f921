/*
 * Drives the collaborator transport-line screen end to end against the database. A login is done
 * once for the class. The one test saves a managing supplier, an operator, two lines that share
 * one description, and a collaborator. It then opens the screen, adds the lines through the
 * search, types their quantities and saves, all on the event thread. Each record the test saves
 * goes through salvar into criados, and apagar removes the record the screen made first, then
 * criados newest first.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FornecedoraImportacaoValeTransporte;
import com.touchcomp.basementor.model.vo.LinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.OperadoraLinhaTransporte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A collaborator's transport voucher record made on its screen: the lines added from the search,
 * their daily quantity typed, saved with the totals of the lines left active.
 */
public class LinhaTransporteColaboradorFrameTest {

    /**
     * Filled by salvar in creation order; apagar walks it backwards so a record goes before the
     * ones it points to, such as the collaborator before its person.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    /**
     * Kept for apagar, whose query finds the record the screen saved for this collaborator, a
     * record criados never holds.
     */
    private static Colaborador passageiro;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // The screen's record refers to the collaborator, so it has to go before the collaborator
        // is deleted in the loop below.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : s.createQuery("from LinhaTransporteColaborador l where l.colaborador = :c").setParameter("c", passageiro).list()) {
                s.delete(o);
            }
            return null;
        });
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    /**
     * Records and returns the instance saveOrUpdate gives back, not the argument; callers use that
     * returned instance for later references.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * Two lines of fares 5 and 4, 2 and 1 a day, added active and the second one unticked: a new
     * record saved with the first line's 2 vouchers a day, worth 10.
     */
    @Test
    public void novoCadastroSalvoComOsTotaisDasLinhas() throws Exception {
        FornecedoraImportacaoValeTransporte gerenciadora = new FornecedoraImportacaoValeTransporte();
        gerenciadora.setDescricao("GERENCIADORA " + System.nanoTime());
        salvar(gerenciadora);
        Pessoa empresaOnibus = new Pessoa();
        empresaOnibus.setNome("VIACAO " + System.nanoTime());
        OperadoraLinhaTransporte operadora = new OperadoraLinhaTransporte();
        operadora.setPessoa(salvar(empresaOnibus));
        operadora.setFornecedora(gerenciadora);
        salvar(operadora);
        // One description shared by both lines and unique to this run thanks to the nanoTime
        // suffix, so the search chosen below is tied to these two lines.
        String descricao = "LINHA " + System.nanoTime();
        // Fares 5 and 4 let the loop on the screen tell the rows apart by fare, without relying on
        // the order the table shows them in.
        for (int tarifa : new int[]{5, 4}) {
            CadastroLinhaTransporte linha = new CadastroLinhaTransporte();
            linha.setDescricao(descricao);
            linha.setTarifa(tarifa);
            linha.setGerenciadora(gerenciadora);
            linha.setOperadoraLinha(operadora);
            salvar(linha);
        }
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("PASSAGEIRO " + System.nanoTime());
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(salvar(pessoa));
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setTipoColaborador(CoreBdUtil.getInstance().executeWork(s -> s.get(TipoColaborador.class, 0L)));
        passageiro = salvar(colaborador);
        // Arranged before the screen opens, so the search that the add-line button starts picks
        // the lines of this description.
        TelasTeste.escolherNoFinder(CadastroLinhaTransporte.class, "descricao", descricao);

        LinhaTransporteColaboradorFrame tela = abrir(LinhaTransporteColaboradorFrame.class);
        naEdt(() -> {
            tela.setColaborador(passageiro);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((javax.swing.AbstractButton) campo(tela, "btnAdicionarLinha")).doClick();
            ContatoTable linhas = campo(tela, "tblLinhas");
            for (int i = 0; i < linhas.getRowCount(); i++) {
                // Each row object holds its line in the field linhaTransporte, read by reflection;
                // the fare 5 row gets 2 a day in column 4, the fare 4 row 1 a day, and the fare 4
                // row also gets false in column 6.
                int tarifa = ((CadastroLinhaTransporte) campo(linhas.getObjects().get(i), "linhaTransporte")).getTarifa();
                linhas.getModel().setValueAt(tarifa == 5 ? 2 : 1, i, 4);
                if (tarifa == 4) {
                    linhas.getModel().setValueAt(false, i, 6);
                }
            }
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });

        // uniqueResult expects a single record for the collaborator, the one the save made.
        LinhaTransporteColaborador salvo = CoreBdUtil.getInstance().executeWork(s -> (LinhaTransporteColaborador) s
                .createQuery("from LinhaTransporteColaborador l where l.colaborador = :c").setParameter("c", passageiro).uniqueResult());
        // The screen's messages are the failure text, so a refused save shows why; only the fare 5
        // line counts: 2 a day and 2 × 5 = 10, where the unticked line would have made 3 and 14.
        assertEquals(TelasTeste.MENSAGENS.toString(), Integer.valueOf(2), salvo.getQuantidadeTotalDiaria());
        assertEquals(10.0, salvo.getValorTotalVale(), 0.001);
    }
}
