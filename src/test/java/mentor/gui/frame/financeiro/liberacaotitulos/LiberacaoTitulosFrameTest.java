/*
 * The setup saves two suppliers and six titles, settles one title, and puts another in a release.
 * Every saved object is recorded so it can be deleted afterwards. The first test calls the title
 * service with a period and supplier request and checks that only one title comes back. It then
 * looks up a title's release id. The second test opens the screen, chooses a title in the finder,
 * runs option 1 and checks that the release holding the title is shown.
 */
package mentor.gui.frame.financeiro.liberacaotitulos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The release of payable titles, through the title service the screen calls by name with the
 * requests it builds: the search finds the logged company's open payables of the supplier due in
 * the period that no release holds yet, and a title's release is found again by its identifier.
 */
public class LiberacaoTitulosFrameTest {

    /**
     * Saved objects in the order they were saved. apagar deletes them from last to first, so an
     * item, settlement or title is deleted before the object it points to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Pessoa fornecedor;
    private static Titulo aLiberar;
    private static Titulo liberado;
    private static LiberacaoTitulos liberacao;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        // nanoTime makes the names unique between runs.
        fornecedor = pessoa("FORNECEDOR LIBERACAO " + System.nanoTime());
        Pessoa outro = pessoa("OUTRO FORNECEDOR " + System.nanoTime());
        aLiberar = titulo(fornecedor, (short) 0, 500.0, "10/07/2026");
        liberado = titulo(fornecedor, (short) 0, 300.0, "12/07/2026");
        // This title has a different pagRec (1) from the others.
        titulo(fornecedor, (short) 1, 200.0, "12/07/2026");
        // This title is due in September, outside the July period searched below.
        titulo(fornecedor, (short) 0, 100.0, "10/09/2026");
        // This title belongs to another supplier.
        titulo(outro, (short) 0, 150.0, "11/07/2026");
        // This title is fully settled by the payment saved just below.
        Titulo pago = titulo(fornecedor, (short) 0, 80.0, "13/07/2026");
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(pago);
        baixa.setValor(80.0);
        salvar(baixa);
        liberacao = new LiberacaoTitulos();
        liberacao.setEmpresa(StaticObjects.getLogedEmpresa());
        liberacao.setDataCadastro(new Date());
        liberacao.setUsuario(StaticObjects.getUsuario());
        salvar(liberacao);
        ItemLiberacaoTitulo item = new ItemLiberacaoTitulo();
        item.setLiberacaoTitulo(liberacao);
        item.setTitulo(liberado);
        // This links the title liberado to the release, so the search leaves it out and
        // findIdLiberacaoPorTitulo returns this release for it.
        salvar(item);
    }

    /**
     * Deletes in reverse order in one unit of work. Merge attaches each saved object to the
     * current session before it is deleted.
     */
    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * Saves the object in its own unit of work and records it for apagar. It returns the same
     * object, now holding its identifier.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(new Complemento()));
        return salvar(p);
    }

    /**
     * Saves a title of the logged company issued on 1 July 2026, with the given kind, value and
     * due date.
     */
    private static Titulo titulo(Pessoa pessoa, short pagRec, Double valor, String vencimento) throws Exception {
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(pessoa);
        t.setPagRec(pagRec);
        t.setValor(valor);
        t.setDataEmissao(DateUtil.strToDate("01/07/2026", "dd/MM/yyyy"));
        t.setDataVencimento(DateUtil.strToDate(vencimento, "dd/MM/yyyy"));
        return salvar(t);
    }

    @Test
    public void titulosNaoLiberadosDoFornecedorNoPeriodoELiberacaoDoTitulo() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", DateUtil.strToDate("01/07/2026", "dd/MM/yyyy"));
        r.setAttribute("dataFinal", DateUtil.strToDate("31/07/2026", "dd/MM/yyyy"));
        // The service receives the supplier id as an int.
        r.setAttribute("idPessoa", fornecedor.getIdentificador().intValue());
        r.setAttribute("pescData", 1);
        r.setAttribute("pescForn", 1);
        List<Titulo> titulos = (List) ServiceFactory.getTituloService().execute(r, TituloService.FIND_TITULOS_NAO_LIBERADOS);
        // Out of the six titles, only aLiberar matches: same supplier and kind, due in the period,
        // not settled and not held by a release.
        assertEquals(1, titulos.size());
        assertEquals(aLiberar.getIdentificador(), titulos.get(0).getIdentificador());

        CoreRequestContext porTitulo = new CoreRequestContext();
        porTitulo.setAttribute("idTitulo", liberado.getIdentificador().intValue());
        // findIdLiberacaoPorTitulo returns the id of the release that holds the title, or null
        // when no release holds it, as the next call shows.
        assertEquals(liberacao.getIdentificador(), ServiceFactory.getTituloService().execute(porTitulo, "findIdLiberacaoPorTitulo"));
        porTitulo.setAttribute("idTitulo", aLiberar.getIdentificador().intValue());
        assertNull(ServiceFactory.getTituloService().execute(porTitulo, "findIdLiberacaoPorTitulo"));
    }

    /**
     * The screen's option "Pesquisar por Titulo": the title chosen in the finder shows the release
     * that holds it.
     */
    @Test
    public void pesquisaPorTituloMostraSuaLiberacao() throws Exception {
        LiberacaoTitulosFrame tela = TelasTeste.abrir(LiberacaoTitulosFrame.class);
        TelasTeste.escolherNoFinder(Titulo.class, "identificador", liberado.getIdentificador());
        // The option runs on the event thread, after the finder has been set to the title
        // liberado.
        TelasTeste.naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        // On failure, the message lists every message the screen captured.
        assertEquals(TelasTeste.MENSAGENS.toString(), liberacao, tela.getCurrentObject());
    }
}
