/*
 * Persists a made-to-order production event in evento_os_prod_sob_enc: its event type,
 * requisition, production phase, open and close dates, hours and a short flag, together with the
 * collaborators, cost-composition items and event items attached to it. Cost items hold their own
 * foreign key back through evtOsSobEncomenda, event items get theirs written from this side, and
 * collaborators are joined through a link table. Saving the event cascades to both item lists and
 * saves or updates the linked SubdivisaoOSProdSobEnc. toString, equals and hashCode all depend
 * only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.hibernate.annotations.Cascade;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "evento_os_prod_sob_enc")
public class EventoOsProdSobEnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_os_prod_sob_enc")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_tipo_evento")
    private TipoEvento tipoEvento;

    @ManyToOne
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    /**
     * No cascade is declared, so only the pairs in evento_os_prod_sob_enc_colaboradores_evt_prod
     * are written from this list, and each ColaboradorEvtOsProdSobEnc has to be saved by other
     * code.
     */
    @ManyToMany
    @JoinTable(name = "evento_os_prod_sob_enc_colaboradores_evt_prod", joinColumns = @JoinColumn(name = "id_evento_os_prod_sob_enc"), inverseJoinColumns = @JoinColumn(name = "id_colaborador_evt_os_prod_sob_enc"))
    private List<ColaboradorEvtOsProdSobEnc> colaboradoresEvtProd;

    /**
     * Both dates use TemporalType.DATE and keep only the day, so an opening and a closing on the
     * same day cannot be ordered by time from these fields.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAbertura;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @ManyToOne
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

    private Short fecharSubOS;

    /**
     * This field has no default, unlike EventoOsProducaoLinhaProd.horaEvento, which starts at 0,
     * so a new instance returns null here until it is set.
     */
    private Double horaEvento;

    /**
     * ItemCompCustoEvtEnc owns the foreign key through its evtOsSobEncomenda field, so that field
     * must point to this event. CascadeType.ALL still persists, merges and removes the items
     * together with this event.
     */
    @OneToMany(mappedBy = "evtOsSobEncomenda", cascade = CascadeType.ALL)
    private List<ItemCompCustoEvtEnc> itemCompCustoEvtEnc;

    /**
     * This is a unidirectional one-to-many with a join column: the provider writes
     * id_evento_os_prod_sob_enc on each item row from this list, so the items need no
     * back-reference. ALL cascades every operation to them.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_evento_os_prod_sob_enc")
    private List<ItemEventoOsProdSobEnc> itemEventoOsProdSobEnc;

    /**
     * Hibernate SAVE_UPDATE cascades saving and updating to the subdivision but not deletion, so
     * removing this event leaves the SubdivisaoOSProdSobEnc row in place.
     */
    @ManyToOne
    @JoinColumn(name = "id_subdivisao_os_prod_sob_enc")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ColaboradorEvtOsProdSobEnc> getColaboradoresEvtProd() {
        return colaboradoresEvtProd;
    }

    public void setColaboradoresEvtProd(List<ColaboradorEvtOsProdSobEnc> colaboradoresEvtProd) {
        this.colaboradoresEvtProd = colaboradoresEvtProd;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public Short getFecharSubOS() {
        return fecharSubOS;
    }

    public void setFecharSubOS(Short fecharSubOS) {
        this.fecharSubOS = fecharSubOS;
    }

    public Double getHoraEvento() {
        return horaEvento;
    }

    public void setHoraEvento(Double horaEvento) {
        this.horaEvento = horaEvento;
    }

    public List<ItemCompCustoEvtEnc> getItemCompCustoEvtEnc() {
        return itemCompCustoEvtEnc;
    }

    public void setItemCompCustoEvtEnc(List<ItemCompCustoEvtEnc> itemCompCustoEvtEnc) {
        this.itemCompCustoEvtEnc = itemCompCustoEvtEnc;
    }

    public List<ItemEventoOsProdSobEnc> getItemEventoOsProdSobEnc() {
        return itemEventoOsProdSobEnc;
    }

    public void setItemEventoOsProdSobEnc(List<ItemEventoOsProdSobEnc> itemEventoOsProdSobEnc) {
        this.itemEventoOsProdSobEnc = itemEventoOsProdSobEnc;
    }

    public SubdivisaoOSProdSobEnc getSubdivisaoOSProdSobEnc() {
        return subdivisaoOSProdSobEnc;
    }

    public void setSubdivisaoOSProdSobEnc(SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc) {
        this.subdivisaoOSProdSobEnc = subdivisaoOSProdSobEnc;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    @Override
    public String toString() {
        // Passes only the identifier to the pattern "{0}", so the related collections are never
        // touched when the event is printed.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier on this instance makes every comparison with another object false, so
        // unsaved events are equal only by reference.
        if (!(other instanceof EventoOsProdSobEnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoOsProdSobEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
