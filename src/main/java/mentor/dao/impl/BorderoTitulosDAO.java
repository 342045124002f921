/*
 * Data access for receivable and payment borderos (BorderoTitulos) and for the titles (Titulo)
 * that can be placed on them. Every method works in the current Hibernate session from CoreBdUtil.
 * The selection methods filter titles by date range, pagRec, provisao and a collection wallet, and
 * a tipoPesquisa code decides which wallet field is matched. Other methods report which borderos
 * already hold a title and how much of it has been written off or paid. salvarBorderoRecebimento
 * writes the titles taken off a bordero before it saves the bordero itself.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.type.IntegerType;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

public class BorderoTitulosDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return BorderoTitulos.class;
    }

    /**
     * Moves each title on the bordero's items to the wallet cart, with one bulk HQL update per
     * item. The query is built once and cart is bound once; only the titulo parameter is rebound
     * before each execution. A bordero with three items issues three updates, and one with no
     * items issues none.
     */
    public void atualizarCarteiraTitBordero(BorderoTitulos t, CarteiraCobranca cart) {
        Session s = CoreBdUtil.getInstance().getSession();
        String st = " update Titulo t set t.carteiraCobranca=:cart where t=:titulo";
        Query q = s.createQuery(st);
        q.setEntity("cart", cart);
        for(Object o : t.getItemBorderoCobranca()) {
            ItemBorderoCobranca item = (ItemBorderoCobranca) o;
            q.setEntity("titulo", item.getTitulo());
            q.executeUpdate();
        }
    }   
    
    /**
     * Returns the highest bordero id among borderos that hold at least one title whose wallet is
     * id_carteira. When no such bordero exists, MAX over no rows yields null and the method
     * returns null.
     */
    public Long ultimoBorderoCarteiraCobranca(Long id_carteira) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT MAX(b.id_bordero_titulos) AS ultimo_bordero " +
            "FROM bordero_titulos b " +
            "INNER JOIN item_bordero_cobranca i ON (i.id_bordero_cobranca = b.id_bordero_titulos) " +
            "INNER JOIN titulo t ON (t.id_titulo = i.id_titulo) " +
            "INNER JOIN carteira_cobranca c ON (c.id_carteira_cobranca = t.id_carteira_cobranca) " +
            "WHERE c.id_carteira_cobranca = :id_carteira");
        q.setLong("id_carteira", id_carteira);
        // The native MAX result is read as an Integer and widened to Long, so this cast relies on
        // the column mapping to Integer.
        Integer resultado = (Integer)q.uniqueResult();
        if (resultado == null) {
            return null;
        }
        Long result = resultado.longValue();
        return result;
    }
    
    /**
     * Looks up the id of the bank-movement counter entry recorded for the bordero and returns null
     * when there is none. The native result is read as Integer and widened to Long. Because
     * uniqueResult is used, more than one matching row raises a Hibernate error instead of picking
     * one.
     */
    public Long borderoContraPartida(Long id_bordero) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT c.id_contra_part_bc "
                + "FROM contra_part_movimento_bancario c "
                + "WHERE c.id_bordero = :id_bordero");
        q.setLong("id_bordero", id_bordero);
        if(q.uniqueResult() != null){
            Integer resultado = (Integer)q.uniqueResult();
            Long result = resultado.longValue();
            return result;
        }
        return null;
    }
    
    /**
     * Lists the ids of the titles on the items of the bordero whose id_bordero_titulos equals
     * id_bordero. The values come back as raw native-query values, with no declared scalar type.
     */
    public List verificarBorderoNoTitulo(Long id_bordero) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT t.id_titulo " +                
            "FROM bordero_titulos b " +                
            "INNER JOIN item_bordero_cobranca i ON (i.id_bordero_cobranca = b.id_bordero_cobranca) " +                
            "INNER JOIN titulo t ON (t.id_titulo = i.id_titulo) " +                
            "WHERE b.id_bordero_titulos = :id_bordero");
        q.setLong("id_bordero", id_bordero);
        List resultado = q.list();
        return resultado;
    }
    
    /**
     * The reverse lookup: lists the ids of every receivable bordero that has an item for the
     * title, typed as Integer through addScalar. A title on no bordero gives an empty list.
     */
    public List verificarBorderoNoTitulo1(Integer id_titulo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT b.id_bordero_titulos " +                
            "FROM titulo t " +                
            "INNER JOIN item_bordero_cobranca i ON (i.id_titulo = t.id_titulo) " +                
            "INNER JOIN bordero_titulos b ON (b.id_bordero_titulos = i.id_bordero_cobranca) " +                
            "WHERE t.id_titulo = :id_titulo").addScalar("id_bordero_titulos", IntegerType.INSTANCE);
        q.setInteger("id_titulo", id_titulo);
        
        List resultado = q.list();
        return resultado;
    }
    
    /**
     * Lists the ids of payment borderos that have an item pointing to the title, either directly
     * or through its liberation item. Both title joins are LEFT JOINs, so an item matches by
     * whichever path is filled. An id appears once per matching item.
     */
    public List verificarBorderoPagamentoNoTitulo(Integer id_titulo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT b.id_bordero_titulos FROM "
                + "BORDERO_PAGAMENTO b "
                + "INNER JOIN ITEM_BORDERO_PAGAMENT i ON (b.ID_BORDERO_TITULOS = i.id_bordero_pagamento) "
                + "LEFT JOIN ITEM_LIBERACAO_TITULO itemLib ON (itemLib.id_item_liberacao_titulo = i.id_item_liberacao_titulo) "
                + "LEFT JOIN TITULO tt ON (tt.id_titulo = i.id_titulo) "
                + "LEFT JOIN TITULO t ON (t.id_titulo = itemLib.id_titulo) "
                + "WHERE (t.id_titulo = :id_titulo or tt.id_titulo = :id_titulo)").addScalar("id_bordero_titulos", IntegerType.INSTANCE);
        q.setInteger("id_titulo", id_titulo);
        List resultado = q.list();
        return resultado;
    }

    /**
     * Chooses titles to offer for a receivable bordero, limited to the issue-date range. When
     * titulosSemBordero is false, tipoPesquisa 0 matches the title's own wallet and 1 matches its
     * destination wallet. Any other value matches the wallet of an active BoletoTitulo for the
     * title, and a null tipoPesquisa returns the empty list. When titulosSemBordero is true, the
     * work goes to findTitulosSemBordero.
     */
    public List findTitulosToBordero(Date dataInicial, Date dataFinal, Short pagRec, Short provisao, CarteiraCobranca cart, Short tipoPesquisa, Boolean titulosSemBordero) {
        List<Titulo> listReturn = new ArrayList<Titulo>();
        if (!titulosSemBordero) {
            if (tipoPesquisa != null){
                String q = "";
                if (tipoPesquisa == 0) {
                    q = "from Titulo t "
                            + " where (t.dataEmissao between :dataInicial and :dataFinal) "
                            + " and t.pagRec            =:pagRec "
                            + " and t.provisao          =:provisao "
                            + " and t.carteiraCobranca  =:cart ";
                } else if (tipoPesquisa == 1) {
                    q = "from Titulo t "
                            + " where (t.dataEmissao between :dataInicial and :dataFinal) "
                            + " and t.pagRec            =:pagRec "
                            + " and t.provisao          =:provisao "
                            + " and t.cartCobrancaDestino  =:cart ";
                }else{
                    q = "select t "
                            + " from BoletoTitulo bt "
                            + " inner join bt.titulo t "
                            + " where bt.carteiraCobranca =: cart  " 
                            + " and (t.dataEmissao between :dataInicial and :dataFinal) " 
                            + " and t.pagRec            =:pagRec "
                            + " and t.provisao          =:provisao "
                            + " and bt.ativo = 1 ";
                }
                                         
                // The same five parameters are bound whichever query text was chosen, so any new
                // text must declare all five names.
                Session s = CoreBdUtil.getInstance().getSession();
                Query query = s.createQuery(q);
                query.setDate("dataInicial", dataInicial);
                query.setDate("dataFinal", dataFinal);
                query.setShort("pagRec", pagRec);
                query.setShort("provisao", provisao);
                query.setEntity("cart", cart);
                listReturn = query.list();
            }
        } else {
            listReturn = findTitulosSemBordero(dataInicial, dataFinal, tipoPesquisa, pagRec, provisao, cart);
        }
        return listReturn;
    }

    /**
     * Selects liberation items (ItemLiberacaoTitulo) for titles due in the date range that belong
     * to the company group and are not yet covered by a payment bordero. With tipoPesquisa 0 it
     * takes non-payroll titles in carteiraOrigem: no fechamentoFolha, no titulosFolha and no
     * ItemOutrosTitulosFolha of the three listed types. Any other value takes only payroll-linked
     * titles whose own wallet or destination wallet is carteiraDestino.
     */
    public List findTitulosToBorderoPagamentoByLiberacao(Date dataInicial, Date dataFinal, Short pagRec, Short provisao, CarteiraCobranca carteiraOrigem, GrupoEmpresa grupoEmpresa, Short tipoPesquisa, CarteiraCobranca carteiraDestino) {
        String q = "";
        if (tipoPesquisa == 0) {
            // The NOT EXISTS clause drops an item once a single ItemBorderoPagamento with
            // compoeRemessa 1 pays the whole title value, because the inner sum ranges only over
            // it2 = it. For a title of 100, one item paying 100 excludes it. Items paying 60 and
            // 40 each fail the equality, so the title stays listed.
            q = "from ItemLiberacaoTitulo item "                     
                    + " where (item.titulo.dataVencimento between :dataInicial and :dataFinal) "                    
                    + " and item.titulo.pagRec            =:pagRec "                    
                    + " and item.titulo.provisao          =:provisao "                    
                    + " and item.titulo.carteiraCobranca  =:carteiraOrigem "                    
                    + " and item.titulo.empresa.empresaDados.grupoEmpresa  = :grupoEmpresa "                    
                    + " and item.titulo.fechamentoFolha is null and item.titulo.titulosFolha is null "                    
                    + " and NOT EXISTS (select it.identificador "                    + "                     from ItemBorderoPagamento it "                    + "                     where it.itemLiberacao = item "                    + "                     and item.titulo.valor = (select sum(it2.valorPago) "                    + "                                              from ItemBorderoPagamento it2 "                    + "                                              where it2 = it) "                    + "                     and it.compoeRemessa = :compoeRemessa)"                    + " and NOT EXISTS (select itemOutros.identificador "                    + "                      from ItemOutrosTitulosFolha itemOutros "                    + "                      where itemOutros.titulo.identificador = item.titulo.identificador "                    + "                     and (itemOutros.tipoTitulo = :tipoNaoInformado or itemOutros.tipoTitulo = :tipoRecisao or itemOutros.tipoTitulo = :tipoFerias)) ";
        } else {    
            //Itens com título de FOLHA vai entrar
            q = "from ItemLiberacaoTitulo item "
                    + " where (item.titulo.dataVencimento between :dataInicial and :dataFinal) "
                    + " and item.titulo.pagRec            =:pagRec "
                    + " and item.titulo.provisao          =:provisao "
                    + " and (item.titulo.cartCobrancaDestino =:carteiraDestino or item.titulo.carteiraCobranca =:carteiraDestino) "
                    + " and item.titulo.empresa.empresaDados.grupoEmpresa  = :grupoEmpresa "
                    + " and (item.titulo.fechamentoFolha is not null or item.titulo.titulosFolha is not null "
                    + " or EXISTS (select itemOutros.identificador "
                    + "                       from ItemOutrosTitulosFolha itemOutros "
                    + "                       where itemOutros.titulo.identificador = item.titulo.identificador "
                    + "                      and (itemOutros.tipoTitulo = :tipoNaoInformado or itemOutros.tipoTitulo = :tipoRecisao or itemOutros.tipoTitulo = :tipoFerias))) "
                    + " and NOT EXISTS (select it.identificador "
                    + "                     from ItemBorderoPagamento it "
                    + "                     where it.itemLiberacao = item "
                    + "                     and item.titulo.valor = (select sum(it2.valorPago) "
                    + "                                              from ItemBorderoPagamento it2 "
                    + "                                              where it2 = it) "
                    + "                     and it.compoeRemessa = :compoeRemessa)";
        }
        
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setShort("pagRec", pagRec);
        query.setShort("provisao", provisao);
        // Only the wallet parameter declared by the chosen query text is bound, because Hibernate
        // rejects a parameter name the text does not contain.
        if (tipoPesquisa == 0){
            query.setEntity("carteiraOrigem", carteiraOrigem);
        }else{
            query.setEntity("carteiraDestino", carteiraDestino);
        }
        query.setEntity("grupoEmpresa", grupoEmpresa);
        // compoeRemessa is fixed to 1, and the payroll type codes tipoNaoInformado, tipoRecisao
        // and tipoFerias are fixed to 0, 2 and 1. Both query texts use all four of these
        // parameters.
        query.setShort("compoeRemessa", (short) 1);
        query.setShort("tipoNaoInformado", (short) 0);
        query.setShort("tipoRecisao", (short) 2);
        query.setShort("tipoFerias", (short) 1);
        
        List t = query.list();
        return t;
    }    
    
    /**
     * Sums the write-off values (BaixaTitulo.valor) recorded for the title. With no write-offs,
     * the SQL sum yields null, so callers get null rather than 0.
     */
    public Double sumVrBaixaByTitulo(Titulo titulo){
        String q = "select sum(b.valor) from BaixaTitulo  b where b.titulo.identificador =:idTitulo";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setLong("idTitulo", titulo.getIdentificador());
        return (Double) query.uniqueResult();
    }
    
    /**
     * Applies the same filters as findTitulosToBordero, minus the boleto variant. tipoPesquisa 0
     * matches the title's own wallet; any other value, including null, matches the destination
     * wallet. The NOT EXISTS subquery drops every title already on an item of any BorderoTitulos.
     */
    private List<Titulo> findTitulosSemBordero(Date dataInicial, Date dataFinal, Short tipoPesquisa, Short pagRec, Short provisao, CarteiraCobranca cart) {
        String q;
        if (tipoPesquisa != null && tipoPesquisa == 0) {            
            q = "from Titulo t "
                    + " where t.pagRec          =:pagRec "
                    + " and t.provisao          =:provisao "
                    + " and t.carteiraCobranca  =:cart "
                    + " and t.dataEmissao between :dataInicial and :dataFinal"
                    + " and NOT EXISTS( select b"
                    + "                 from BorderoTitulos b"
                    + "                 inner join b.itemBorderoCobranca it"
                    + "                 where it.titulo = t)";
        } else {            
            q = "from Titulo t "
                    + " where t.pagRec            =:pagRec "
                    + " and t.provisao            =:provisao "
                    + " and t.cartCobrancaDestino =:cart "
                    + " and t.dataEmissao between :dataInicial and :dataFinal"
                    + " and NOT EXISTS( select b"
                    + "                 from BorderoTitulos b"
                    + "                 inner join b.itemBorderoCobranca it"
                    + "                 where it.titulo = t)";
        }

        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setShort("pagRec", pagRec);
        query.setShort("provisao", provisao);
        query.setEntity("cart", cart);
        return query.list();
    }

    /**
     * Totals valorPago over payment bordero items with compoeRemessa 1 that are reached through
     * the title's liberation items. coalesce turns the no-payment case into 0, so unlike
     * sumVrBaixaByTitulo this method does not return null.
     */
    public Double sumValorPagoBorderoPagamento(Titulo titulo) {
        String q = " select coalesce(sum(item.valorPago),0) "
                + " from BorderoPagamento  b "
                + " inner join b.itemBordero item "
                + " inner join item.itemLiberacao itemLib inner join itemLib.titulo t where t.identificador =:idTitulo "
                + " and item.compoeRemessa = :compoeRemessa";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setLong("idTitulo", titulo.getIdentificador());
        query.setShort("compoeRemessa", (short) 1);
        return (Double) query.uniqueResult();
    }

    /**
     * Returns true when the title still has at least one liberation item not fully paid by a
     * single payment bordero item with compoeRemessa 1. It uses the same NOT EXISTS rule as
     * findTitulosToBorderoPagamentoByLiberacao. It returns false when every item is covered or
     * when the title has no liberation items.
     */
    public Boolean findAllBorderoPagamentoByTitulo(Titulo titulo) {
        String q = "from ItemLiberacaoTitulo item "
                + " where item.titulo = :titulo"
                + " and NOT EXISTS (select it.identificador "
                + "                     from ItemBorderoPagamento it "
                + "                     where it.itemLiberacao = item "
                + "                     and item.titulo.valor = (select sum(it2.valorPago) "
                + "                                              from ItemBorderoPagamento it2 "
                + "                                              where it2 = it) "
                + "                     and it.compoeRemessa = :compoeRemessa)";

        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setEntity("titulo", titulo);
        query.setShort("compoeRemessa", (short) 1);
        return (query.list() != null && !query.list().isEmpty());
    }

    /**
     * Selects titles due in the date range that match pagRec, provisao, carteiraOrigem and the
     * company group. It does not check for existing borderos or payroll links.
     */
    public List findTitulosToBorderoPagamento(Date dataInicial, Date dataFinal, Short pagRec, Short provisao, CarteiraCobranca carteiraOrigem, GrupoEmpresa grupoEmpresa, Short tipoPesquisa, CarteiraCobranca carteiraDestino) {
        String q = "from Titulo t "
                + " where (t.dataVencimento between :dataInicial and :dataFinal) "
                + " and t.pagRec            =:pagRec "
                + " and t.provisao          =:provisao "
                + " and t.carteiraCobranca  =:carteiraOrigem "
                + " and t.empresa.empresaDados.grupoEmpresa  = :grupoEmpresa ";

        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setShort("pagRec", pagRec);
        query.setShort("provisao", provisao);
        query.setEntity("carteiraOrigem", carteiraOrigem);
        query.setEntity("grupoEmpresa", grupoEmpresa);

        List t = query.list();
        return t;
    }


    /**
     * Saves the titles taken out of the bordero, with their items of a saved bordero deleted, then
     * the bordero, and returns the saved bordero.
     */
    public BorderoTitulos salvarBorderoRecebimento(List<Titulo> titulosRemovidos, BorderoTitulos bordero) throws ExceptionService {
        try {
            if (titulosRemovidos != null) {
                for (Titulo t : titulosRemovidos) {
                    // Removed titles are saved first, one by one, so their changes are written
                    // even when the bordero is new and no items are deleted.
                    saveOrUpdate(t);
                }
                // The bulk delete runs only for a bordero that already has an identifier, because
                // a new bordero has no stored items. It also requires a non-empty list, since an
                // empty list would produce an empty IN clause.
                if (bordero.getIdentificador() != null && !titulosRemovidos.isEmpty()) {
                    execute(s -> s.createQuery("delete from ItemBorderoCobranca i where i.borderoCobranca.identificador = :bordero and i.titulo in (:titulos)")
                            .setParameter("bordero", bordero.getIdentificador()).setParameterList("titulos", titulosRemovidos).executeUpdate());
                }
            }
            // The bordero is saved last, after its removed items are gone. The caller gets back
            // the instance returned by saveOrUpdate.
            return (BorderoTitulos) saveOrUpdate(bordero);
        } catch (ExceptionDatabase ex) {
            // A database failure in any step surfaces as ExceptionService, keeping the original
            // message and cause.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
