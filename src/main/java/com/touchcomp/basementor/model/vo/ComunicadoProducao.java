/*
 * Maps table comunicado_producao: a record tied to an Empresa and, through nullable many-to-one
 * keys, to a LoteContabil, an EventoOsProducaoLinhaProd, a PreFaturamentoNF, a Requisicao and a
 * TipoProducaoSped. It also carries registration, entry/exit and end dates, a text note, and a
 * list of ItemComunicadoProducao that it owns. The item list starts empty and is saved, merged and
 * deleted together with the parent. Items removed from the list are deleted. Identity, hash and
 * text form come from the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "comunicado_producao")
public class ComunicadoProducao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_comunicado_producao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Only the calendar day is stored for dataEntradaSaida and dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_evento_os_producao")
    private EventoOsProducaoLinhaProd eventoOsProducao;

    /**
     * mappedBy puts the key on each item's comunicadoProducao field, so an added item must have
     * that field set to this object. With orphanRemoval, removing an item from the list deletes
     * its row on the next flush. The list starts as an empty ArrayList, so add works on a new
     * instance without a null check.
     */
    @OneToMany(mappedBy = "comunicadoProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemComunicadoProducao> itemComunicadoProducao = new ArrayList<>();

    /**
     * The text column type avoids the 255-character default length of a String column, so long
     * notes are kept whole.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_pre_faturamento_nf")
    private PreFaturamentoNF preFaturamentoNF;

    @ManyToOne
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_producao_sped")
    private TipoProducaoSped tipoProducaoSped;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EventoOsProducaoLinhaProd getEventoOsProducao() {
        return eventoOsProducao;
    }

    public void setEventoOsProducao(EventoOsProducaoLinhaProd eventoOsProducao) {
        this.eventoOsProducao = eventoOsProducao;
    }

    public List<ItemComunicadoProducao> getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    /**
     * Replaces the list reference; the list passed in becomes the one that is cascaded and checked
     * for orphans.
     */
    public void setItemComunicadoProducao(List<ItemComunicadoProducao> itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public PreFaturamentoNF getPreFaturamentoNF() {
        return preFaturamentoNF;
    }

    public void setPreFaturamentoNF(PreFaturamentoNF preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    @Override
    public String toString() {
        // The text form is just the id, passed to ToolBaseMethodsVO's one-placeholder pattern.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id makes this false for every object except the instance itself.
        if (!(other instanceof ComunicadoProducao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ComunicadoProducao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Gives 629 for an unsaved record and 629 + id for small ids, so id 3 gives 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
