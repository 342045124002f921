/*
 * Saves a person, a client, a contract, an origin centre and a reading for the logged company,
 * shows the reading on its screen and prints the individual report in preview mode. A hook
 * registered before printing catches the JasperViewer window, takes its JasperPrint and closes it.
 * The test then waits for that print and checks its texts for the client's name, the centre, the
 * reading's date and the contract's identifier.
 */
package mentor.gui.frame.locacao.leituraprodutosativos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.LeituraProdutosAtivos;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.frame.locacao.leituraprodutosativos.relatorios.RelatorioIndividualLeituraProdutosAtivosFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.Test;

/**
 * The reading shown on its screen, opened from the menu, printed as its individual report: the
 * shipped design shows the reading's date, origin centre, contract and client.
 */
public class RelatorioLeituraProdutosAtivosTest {

    /**
     * Set by the viewer hook and null until a viewer has opened; esperar waits on this.
     */
    private static JasperPrint visualizado;

    /**
     * Returns what saveOrUpdate hands back, cast unchecked to the argument's type; callers keep
     * that object, so later links point at the saved rows.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    @Test
    public void leituraIndividual() throws Exception {
        TelasTeste.entrar();
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                // JRViewer's viewerContext field is read by reflection, and a reflection failure
                // is rethrown unchecked as IllegalStateException.
                visualizado = ((JRViewerController) campo(TelasTeste.procurar(w, JRViewer.class), "viewerContext")).getJasperPrint();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            // The preview window is disposed once its print is taken, so it does not stay open
            // after the test.
            w.dispose();
        });
        Pessoa p = new Pessoa();
        p.setNome("CLIENTE DA LOCACAO " + System.nanoTime());
        p = salvar(p);
        Cliente c = new Cliente();
        c.setPessoa(p);
        c = salvar(c);
        ContratoLocacao contrato = new ContratoLocacao();
        contrato.setCliente(c);
        contrato = salvar(contrato);
        CentroEstoque origem = new CentroEstoque();
        origem.setDescricao("ALMOXARIFADO LOCACAO");
        origem.setEmpresa(StaticObjects.getLogedEmpresa());
        origem = salvar(origem);
        LeituraProdutosAtivos leitura = new LeituraProdutosAtivos();
        leitura.setEmpresa(StaticObjects.getLogedEmpresa());
        leitura.setContratoLocacao(contrato);
        leitura.setCentroEstoqueOrigem(origem);
        // Expected in the report as day/month/year with two-digit day and month.
        leitura.setDataMovimento(DateUtil.intToDate(2024, 5, 7));
        LeituraProdutosAtivos salva = salvar(leitura);

        LeituraProdutosAtivosFrame tela = abrir(LeituraProdutosAtivosFrame.class);
        naEdt(() -> {
            // The reading becomes the screen's current object before printing; the texts checked
            // below come from that object.
            tela.setCurrentObject(salva);
            new RelatorioIndividualLeituraProdutosAtivosFrame().print("", RelatorioService.VISUALIZAR);
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> visualizado != null));
        List<String> textos = RelatoriosTeste.textos(visualizado);
        assertTrue(textos.toString(), textos.contains(p.getNome()));
        assertTrue(textos.toString(), textos.contains("ALMOXARIFADO LOCACAO"));
        assertTrue(textos.toString(), textos.contains("07/05/2024"));
        assertTrue(textos.toString(), textos.contains(String.valueOf(contrato.getIdentificador())));
    }
}
