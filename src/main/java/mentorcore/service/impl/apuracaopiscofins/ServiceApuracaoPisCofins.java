package mentorcore.service.impl.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofins;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM800;
import com.touchcomp.basementor.model.vo.ApuracaoPis;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.ApuracaoPisM350;
import com.touchcomp.basementor.model.vo.ApuracaoPisM400;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The apuração of PIS and COFINS of a company group in a period.
 */
public class ServiceApuracaoPisCofins extends CoreService {

    /**
     * The contributions of the period ("dataInicial" to "dataFinal") of the group ("grupoEmpresa"):
     * for each, the tax of the group's own invoices going out less the credit of the third-party
     * invoices coming in (by their fiscal book items), as the value to collect of its M200
     * (PIS) and M600 (COFINS), never below zero. The registers of payroll and exempt revenues
     * (M350, M400, M800) start empty.
     */
    public ApuracaoPisCofins calcularApuracaoPisCofins(CoreRequestContext request) {
        Date inicio = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        GrupoEmpresa grupo = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
        ApuracaoPisCofins a = new ApuracaoPisCofins();
        a.setGrupoEmpresa(grupo);
        a.setPeriodo(inicio);
        a.setDataCadastro(new Date());
        a.setIndicadorIncidenciaTributaria((IndicadorIncidenciaTributaria) request.getAttribute("indicadorIncidenciaTributaria"));

        ApuracaoPis pis = new ApuracaoPis();
        pis.setApuracaoPisCofins(a);
        ApuracaoPisM200 m200 = new ApuracaoPisM200();
        m200.setApuracaoPis(pis);
        m200.setValorTotalRecolher(aRecolher("vrPis", inicio, fim, grupo));
        pis.setApuracaoPisM200(new ArrayList<>(Arrays.asList(m200)));
        pis.setApuracaoPisM350(new ArrayList<ApuracaoPisM350>());
        pis.setApuracaoPisM400(new ArrayList<ApuracaoPisM400>());
        a.setApuracaoPis(pis);

        ApuracaoCofins cofins = new ApuracaoCofins();
        cofins.setApuracaoPisCofins(a);
        ApuracaoCofinsM600 m600 = new ApuracaoCofinsM600();
        m600.setApuracaoCofins(cofins);
        m600.setValorTotalRecolher(aRecolher("vrCofins", inicio, fim, grupo));
        cofins.setApuracaoCofinsM600(new ArrayList<>(Arrays.asList(m600)));
        cofins.setApuracaoCofinsM800(new ArrayList<ApuracaoCofinsM800>());
        a.setApuracaoCofins(cofins);
        return a;
    }

    private static double aRecolher(String tributo, Date inicio, Date fim, GrupoEmpresa grupo) {
        Double debitos = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select coalesce(sum(i.itemNotaLivroFiscal." + tributo + "), 0) from ItemNotaFiscalPropria i"
                        + " where i.notaFiscalPropria.dataEmissaoNota between :inicio and :fim"
                        + " and i.notaFiscalPropria.naturezaOperacao.entradaSaida = 1"
                        + " and i.notaFiscalPropria.empresa.empresaDados.grupoEmpresa = :grupo")
                .setParameter("inicio", inicio).setParameter("fim", fim).setParameter("grupo", grupo).uniqueResult();
        Double creditos = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select coalesce(sum(i.itemNotaLivroFiscal." + tributo + "), 0) from ItemNotaTerceiros i"
                        + " where i.notaFiscalTerceiros.dataEntrada between :inicio and :fim"
                        + " and i.notaFiscalTerceiros.empresa.empresaDados.grupoEmpresa = :grupo")
                .setParameter("inicio", inicio).setParameter("fim", fim).setParameter("grupo", grupo).uniqueResult();
        double v = (debitos != null ? debitos : 0) - (creditos != null ? creditos : 0);
        return v > 0 ? Math.round(v * 100.0) / 100.0 : 0.0;
    }

    /**
     * The most recent saved apuração other than the one of "identificador" (null for one not
     * saved), or null when there is none.
     */
    public ApuracaoPisCofins findUltimaApuracaoPisCofins(CoreRequestContext request) {
        Long id = (Long) request.getAttribute("identificador");
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from ApuracaoPisCofins a where a.identificador <> :id order by a.periodo desc, a.identificador desc")
                .setParameter("id", id != null ? id : -1L).setMaxResults(1).list();
        return l.isEmpty() ? null : (ApuracaoPisCofins) l.get(0);
    }
}
