/*
 * Checks the employee cost-centre allocation feature through both its service and its screen.
 * salvarColaboradores logs in once and stores two employees of the logged company, one with a
 * dismissal date and one without. The first test sends both through the service operation and
 * expects a single row, for the active employee, with zero days allocated. The second test queues
 * a new cost centre as the finder's answer. It loads the service's rows into the screen's table
 * and fires the row's button, so the test depends on the shared employee saved beforehand.
 */
package mentor.gui.frame.rh.tomadorservico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screen's "preencher dados": the employees picked in its finder, sent to the service under the
 * name the screen calls, come back as allocation rows, one for each employee not dismissed; a
 * row's "Pesquisar" button gives it the cost centre picked in the finder.
 */
public class MovimentoCentroCustoColaboradorFrameTest {

    /**
     * Employee with no dismissal date; expected to come back from the service as a row.
     */
    private static Colaborador ativo;
    /**
     * Employee with a dismissal date; expected to be filtered out by the service.
     */
    private static Colaborador demitido;

    @BeforeClass
    public static void salvarColaboradores() throws Exception {
        TelasTeste.entrar();
        ativo = colaborador("Alocado Tomador", null);
        demitido = colaborador("Demitido Tomador", DateUtil.strToDate("10/01/2024"));
    }

    /**
     * Saves a person and its employee in one work unit, the person first because the employee
     * points to it; a null demissao leaves the employee active.
     */
    private static Colaborador colaborador(String nome, java.util.Date demissao) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            Pessoa p = new Pessoa();
            p.setNome(nome);
            s.save(p);
            Colaborador c = new Colaborador();
            c.setPessoa(p);
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            c.setDataDemissao(demissao);
            s.save(c);
            return c;
        });
    }

    @Test
    public void colaboradoresEscolhidosViramLinhasSoOsNaoDemitidos() throws Exception {
        CoreRequestContext request = new CoreRequestContext();
        // The dismissed employee goes first, so a single returned row shows the service filtered
        // it rather than keeping the first entry.
        request.setAttribute("colaboradores", Arrays.asList(demitido, ativo));
        List itens = (List) CoreServiceFactory.getServiceMovimentoCentroCustoColaborador().execute(request,
                "movimentacaoColaboradoresCentroCusto");
        assertEquals(1, itens.size());
        ItemMovCentroCustoColaborador item = (ItemMovCentroCustoColaborador) itens.get(0);
        assertSame(ativo, item.getColaborador());
        assertEquals(0.0, item.getNrDiasAlocado(), 0.0);
    }

    @Test
    public void centroDeCustoDaLinhaEscolhidoNoFinder() throws Exception {
        CentroCusto centro = CoreBdUtil.getInstance().executeWork(s -> {
            CentroCusto c = new CentroCusto();
            c.setNome("TOMADOR ALOCADO");
            s.save(c);
            return c;
        });
        // Queued before the button is pressed, so the finder the button opens answers with this
        // cost centre.
        TelasTeste.escolherNoFinder(CentroCusto.class, "identificador", centro.getIdentificador());
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaboradores", Arrays.asList(ativo));
        List itens = (List) CoreServiceFactory.getServiceMovimentoCentroCustoColaborador().execute(request, "movimentacaoColaboradoresCentroCusto");
        MovimentoCentroCustoColaboradorFrame tela = TelasTeste.abrir(MovimentoCentroCustoColaboradorFrame.class);
        // The table is Swing state, so rows are added and the button fired on the event thread.
        TelasTeste.naEdt(() -> {
            ContatoTable tabela = TelasTeste.campo(tela, "tblColaboradores");
            // The rows are the service's own objects, so the button's change shows up in itens
            // without reading the table back.
            tabela.addRows(itens, false);
            ((ContatoButtonColumnListener) tabela.getModel()).action(tabela, 0, 6);
        });
        // Reading itens directly works because the table edited the same instance in place.
        assertEquals(centro, ((ItemMovCentroCustoColaborador) itens.get(0)).getCentroCusto());
    }
}
