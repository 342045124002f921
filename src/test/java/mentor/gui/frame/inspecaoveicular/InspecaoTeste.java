package mentor.gui.frame.inspecaoveicular;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Proprietario;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.Veiculo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

/**
 * The records of the vehicle inspection tests: inspection orders of the logged company for a
 * vehicle, its owner and the customer, deleted in the reverse order they were made; and the
 * documents their print panels show.
 */
public class InspecaoTeste {

    private final List<Object> criados = new ArrayList<Object>();
    private long numero = System.nanoTime() % 1000000000L;
    /**
     * The inspection type of the orders made from now on.
     */
    public TipoInspecao tipo;

    public <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    public void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(criados.get(i).getClass()), identificador(criados.get(i))));
        }
    }

    private static Object identificador(Object vo) throws ReflectiveOperationException {
        return vo.getClass().getMethod("getIdentificador").invoke(vo);
    }

    public Pessoa pessoa(String nome) throws Exception {
        Complemento c = new Complemento();
        // a valid CPF, as a customer's is: an invalid one the inspection screens refuse as they show the order
        c.setCnpj(digitoCpf(digitoCpf(String.valueOf(100000000L + ++numero % 899999999L))));
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    private static String digitoCpf(String numeros) {
        int soma = 0;
        for (int i = 0; i < numeros.length(); i++) {
            soma += (numeros.charAt(i) - '0') * (numeros.length() + 1 - i);
        }
        int digito = 11 - soma % 11;
        return numeros + (digito >= 10 ? 0 : digito);
    }

    public Proprietario proprietario(String nome) throws Exception {
        Proprietario p = new Proprietario();
        p.setPessoa(pessoa(nome));
        return salvar(p);
    }

    public TomadorPrestadorRps tomador(String nome) throws Exception {
        TomadorPrestadorRps t = new TomadorPrestadorRps();
        t.setPessoa(pessoa(nome));
        return salvar(t);
    }

    public Veiculo veiculo() throws Exception {
        Veiculo v = new Veiculo();
        v.setPlaca("T" + (++numero % 1000000));
        return salvar(v);
    }

    public OrdemServicoInspecao ordem(Veiculo v, Proprietario p, TomadorPrestadorRps t, short status) throws Exception {
        OrdemServicoInspecao o = new OrdemServicoInspecao();
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setNumeroOS(++numero);
        o.setDataEmissao(new Date());
        o.setVeiculo(v);
        o.setProprietario(p);
        o.setTomadorPrestadorRps(t);
        o.setStatus(status);
        o.setTipoInspecao(tipo);
        return salvar(o);
    }

    /**
     * The texts of the document that the print panel (made once the record is on the screen)
     * shows for the record on the screen opened from the menu, as its "view" option does.
     */
    public static List<String> imprimir(Class<? extends BasePanel> tela, Object registro, Callable<PrintReportListener> painel) throws Exception {
        BasePanel aberta = TelasTeste.abrir(tela);
        return visualizado(() -> {
            aberta.setCurrentObject(registro);
            PrintReportListener p = painel.call();
            if (!p.isValidBeforePrint("")) {
                throw new IllegalStateException("Impressão recusada: " + TelasTeste.MENSAGENS);
            }
            p.print("", RelatorioService.VISUALIZAR);
        });
    }

    /**
     * The texts of the report that the action shows in the report viewer. The inspection reports
     * print the company's address: meanwhile the logged company has one, in memory only.
     */
    public static List<String> visualizado(TelasTeste.Acao acao) throws Exception {
        JasperPrint[] impresso = new JasperPrint[1];
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                impresso[0] = ((JRViewerController) TelasTeste.campo(TelasTeste.procurar(w, JRViewer.class), "viewerContext")).getJasperPrint();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("SP");
        Cidade cidade = new Cidade();
        cidade.setDescricao("CAMPINAS");
        cidade.setUf(uf);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DAS OFICINAS");
        endereco.setNumero("100");
        endereco.setBairro("CENTRO");
        endereco.setCidade(cidade);
        Endereco antes = StaticObjects.getLogedEmpresa().getPessoa().getEndereco();
        StaticObjects.getLogedEmpresa().getPessoa().setEndereco(endereco);
        try {
            TelasTeste.naEdt(acao);
            if (!TelasTeste.esperar(() -> impresso[0] != null)) {
                throw new AssertionError("Nada impresso: " + TelasTeste.MENSAGENS);
            }
        } finally {
            StaticObjects.getLogedEmpresa().getPessoa().setEndereco(antes);
        }
        return RelatoriosTeste.textos(impresso[0]);
    }
}
