package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The listing of the inspection orders by inspection type, through the service name its print
 * calls with the screen's filters: only the orders of the type and status asked for, highest value
 * first; no listing when none is left.
 */
public class ListagemOrdemServicoPorTipoInspecaoFrameTest {

    private final InspecaoTeste registros = new InspecaoTeste();

    @BeforeClass
    public static void iniciar() throws Exception {
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        registros.apagar();
    }

    private OrdemServicoInspecao ordem(TipoInspecao tipo, short status, double valor) throws Exception {
        OrdemServicoInspecao o = new OrdemServicoInspecao();
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setNumeroOS(System.nanoTime() % 1000000000L);
        o.setDataEmissao(new Date());
        o.setStatus(status);
        o.setTipoInspecao(tipo);
        o.setValor(valor);
        return registros.salvar(o);
    }

    private static JasperPrint listagem(TipoInspecao tipo, short status) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("FILTRAR_DATA_EMISSAO", (short) 0);
        r.setAttribute("FILTRAR_CLIENTE", (short) 0);
        r.setAttribute("FILTRAR_EMPRESA", (short) 1);
        r.setAttribute("EMPRESA_INICIAL", StaticObjects.getLogedEmpresa().getIdentificador());
        r.setAttribute("EMPRESA_FINAL", StaticObjects.getLogedEmpresa().getIdentificador());
        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
        r.setAttribute("STATUS", status);
        r.setAttribute("ORDENAR", (short) 2);
        r.setAttribute("FILTRAR_TIPO_INSPECAO", (short) 1);
        r.setAttribute("TIPO_INSPECAO", tipo.getIdentificador());
        return (JasperPrint) CoreServiceFactory.getServiceOrdemServicoInspecao().execute(r, "gerarListagemOrdemServicoInspecao");
    }

    @Test
    public void ordensDoTipoESituacaoPorMaiorValor() throws Exception {
        TipoInspecao tipo = new TipoInspecao();
        tipo.setDescricao("Inspecao listagem");
        tipo = registros.salvar(tipo);
        OrdemServicoInspecao menor = ordem(tipo, (short) 1, 100.0);
        OrdemServicoInspecao maior = ordem(tipo, (short) 1, 250.0);
        ordem(tipo, (short) 3, 900.0);
        ordem(null, (short) 1, 500.0);

        List<String> numeros = new ArrayList<String>();
        for (JRPrintPage p : listagem(tipo, (short) 1).getPages()) {
            for (JRPrintElement e : p.getElements()) {
                if (e instanceof JRPrintText && ((JRPrintText) e).getFullText() != null && ((JRPrintText) e).getFullText().matches("\\d{5,}")) {
                    numeros.add(((JRPrintText) e).getFullText());
                }
            }
        }
        assertEquals(Arrays.asList(maior.getNumeroOS().toString(), menor.getNumeroOS().toString()), numeros);
        assertNull(listagem(tipo, (short) 2));
    }
}
