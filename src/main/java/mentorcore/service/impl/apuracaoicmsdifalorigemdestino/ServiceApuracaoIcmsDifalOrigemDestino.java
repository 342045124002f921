package mentorcore.service.impl.apuracaoicmsdifalorigemdestino;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestino;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

public class ServiceApuracaoIcmsDifalOrigemDestino extends CoreService {

    /**
     * The DIFAL of the company's own notes issued in the period, by the state of the client and
     * the direction of the operation (ENTRADA_SAIDA 1 for exits; entries only when
     * "calcularDifalFatEntrada" is 1), leaving out the cancelled, denied and voided notes. Each
     * row is a map: UF, VALOR_REM, VALOR_DEST and VALOR_FUNDO_POBREZA (the shares of the rate
     * difference owed to the remitter's and to the recipient's state, and the recipient state's
     * poverty fund) and ENTRADA_SAIDA. The remitter's shares of all the states also make, for
     * each direction, a row of the company's own state.
     */
    public List calcularValoresApuracaoIcmsDifal(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short entradas = (Short) request.getAttribute("calcularDifalFatEntrada");
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select uf.identificador, n.entradaSaida, sum(l.valorIcmsPartilhaRem), sum(l.valorIcmsPartilhaDest), sum(l.valorFundoPobreza)"
                + " from ItemNotaFiscalPropria i inner join i.itemNotaLivroFiscal l inner join i.notaFiscalPropria p inner join p.naturezaOperacao n"
                + " inner join p.unidadeFatCliente uc inner join uc.cliente c inner join c.pessoa pe inner join pe.endereco en inner join en.cidade ci inner join ci.uf uf"
                + " where p.empresa = :empresa and p.dataEmissaoNota between :dataInicial and :dataFinal"
                + " and p.situacaoDocumento.codigo not in (:situacoes) and (n.entradaSaida = :saida or :entradas = 1)"
                + " group by uf.identificador, n.entradaSaida");
        q.setEntity("empresa", empresa);
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setParameterList("situacoes", Arrays.asList("02", "03", "04", "05"));
        q.setShort("saida", (short) 1);
        q.setShort("entradas", entradas != null ? entradas : 0);
        UnidadeFederativa ufEmpresa = empresa.getPessoa().getEndereco().getCidade().getUf();
        List linhas = new ArrayList();
        HashMap<Short, HashMap> proprias = new HashMap<>();
        for (Object o : q.list()) {
            Object[] r = (Object[]) o;
            Short entradaSaida = (Short) r[1];
            HashMap propria = proprias.get(entradaSaida);
            if (propria == null) {
                propria = linha(ufEmpresa, 0.0, 0.0, 0.0, entradaSaida);
                proprias.put(entradaSaida, propria);
                linhas.add(propria);
            }
            propria.put("VALOR_REM", (Double) propria.get("VALOR_REM") + valor(r[2]));
            if (!ufEmpresa.getIdentificador().equals(r[0])) {
                linhas.add(linha(s.get(UnidadeFederativa.class, (Long) r[0]), valor(r[2]), valor(r[3]), valor(r[4]), entradaSaida));
            }
        }
        return linhas;
    }

    /**
     * The company's last apuration that ended before the start of the period ("dataInicial").
     */
    public ApuracaoIcmsDifalOrigemDestino findApuracaoMesAnterior(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ApuracaoIcmsDifalOrigemDestino a where a.empresa = :empresa and a.dataFinal < :dataInicial order by a.dataFinal desc");
        q.setEntity("empresa", request.getAttribute("empresa"));
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setMaxResults(1);
        return (ApuracaoIcmsDifalOrigemDestino) q.uniqueResult();
    }

    private static HashMap linha(UnidadeFederativa uf, Double valorRemetente, Double valorDestinatario, Double valorFundoPobreza, Short entradaSaida) {
        HashMap linha = new HashMap();
        linha.put("UF", uf);
        linha.put("VALOR_REM", valorRemetente);
        linha.put("VALOR_DEST", valorDestinatario);
        linha.put("VALOR_FUNDO_POBREZA", valorFundoPobreza);
        linha.put("ENTRADA_SAIDA", entradaSaida);
        return linha;
    }

    private static double valor(Object valor) {
        return valor == null ? 0.0 : ((Number) valor).doubleValue();
    }
}
