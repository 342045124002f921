/*
 * Persists a production-line event in evento_os_producao_linha_prod: classification, bar code,
 * dates, company, phase, requisition, sub-OS, event type, shift and hours, plus its collaborators
 * and equipment. Collaborator and equipment rows own the foreign keys back to the event and are
 * saved in cascade, while the production notice and the sub-OS are saved or updated with it.
 * Through eventoMultiplos, an event can point to the EventoOSProdLinMultSubOS that produced it,
 * and that sub-OS row holds the opposite link in eventoGerado. toString, equals and hashCode all
 * depend only on the generated identificador.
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "evento_os_producao_linha_prod")
public class EventoOsProducaoLinhaProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_os_producao_linha_prod")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_evento")
    private ClassificacaoEvtOsLinProd classificacaoEvento;

    private String codigoBarras;

    /**
     * Starts as an empty ArrayList, so a new event returns a list ready for add instead of null;
     * replacing the list through the setter drops this default. ColabEvtOsProdLinhaProd owns the
     * foreign key through eventoOsProducao, which each element must reference, and ALL cascades
     * every operation to the elements.
     */
    @OneToMany(mappedBy = "eventoOsProducao", cascade = CascadeType.ALL)
    private List<ColabEvtOsProdLinhaProd> colaboradoresEvtProd = new ArrayList<ColabEvtOsProdLinhaProd>();

    /**
     * Hibernate SAVE_UPDATE saves or updates the ComunicadoProducao together with this event, but
     * never deletes it when the event is removed.
     */
    @ManyToOne
    @JoinColumn(name = "id_comunicado_producao")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private ComunicadoProducao comunicadoProducao;

    /**
     * This is a day-only column, whereas dataCadastro below keeps full date and time through
     * TemporalType.TIMESTAMP.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAbertura;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * EventoOsProdLinProdEquip owns id_evento_os_lin_prod through eventoOsLinProd, so each
     * equipment must be given this event via setEventoOsLinProd. Unlike colaboradoresEvtProd, this
     * list starts null on a new instance.
     */
    @OneToMany(mappedBy = "eventoOsLinProd", cascade = CascadeType.ALL)
    private List<EventoOsProdLinProdEquip> equipamentos;

    /**
     * This is a plain foreign key with no cascade, and EventoOSProdLinMultSubOS.eventoGerado does
     * not map it, so both links must be set separately for them to agree.
     */
    @ManyToOne
    @JoinColumn(name = "id_evento_multiplos")
    private EventoOSProdLinMultSubOS eventoMultiplos;

    @ManyToOne
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

    /**
     * Defaults to zero, so a new event returns 0 instead of null, whereas horaEventoRoteiro has no
     * default and stays null until set.
     */
    private Double horaEvento = 0d;

    private Double horaEventoRoteiro;

    @ManyToOne
    @JoinColumn(name = "id_item_embalagem_prod_os")
    private ItemEmbalagemProducaoOS itemEmbalagemProdOS;

    @ManyToOne
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    /**
     * Saving or updating the event also saves or updates the SubdivisaoOSProdLinhaProd; deletion
     * is not cascaded.
     */
    @ManyToOne
    @JoinColumn(name = "id_subdivisao_os_prod")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private SubdivisaoOSProdLinhaProd subdivisaoOSProd;

    private Short tipoApontEvento;

    @ManyToOne
    @JoinColumn(name = "id_tipo_evento")
    private TipoEvento tipoEvento;

    @ManyToOne
    @JoinColumn(name = "id_turno_de_trabalho")
    private TurnoDeTrabalho turnoDeTrabalho;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoEvtOsLinProd getClassificacaoEvento() {
        return classificacaoEvento;
    }

    public void setClassificacaoEvento(ClassificacaoEvtOsLinProd classificacaoEvento) {
        this.classificacaoEvento = classificacaoEvento;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public List<ColabEvtOsProdLinhaProd> getColaboradoresEvtProd() {
        return colaboradoresEvtProd;
    }

    public void setColaboradoresEvtProd(List<ColabEvtOsProdLinhaProd> colaboradoresEvtProd) {
        this.colaboradoresEvtProd = colaboradoresEvtProd;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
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

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<EventoOsProdLinProdEquip> getEquipamentos() {
        return equipamentos;
    }

    public void setEquipamentos(List<EventoOsProdLinProdEquip> equipamentos) {
        this.equipamentos = equipamentos;
    }

    public EventoOSProdLinMultSubOS getEventoMultiplos() {
        return eventoMultiplos;
    }

    public void setEventoMultiplos(EventoOSProdLinMultSubOS eventoMultiplos) {
        this.eventoMultiplos = eventoMultiplos;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public Double getHoraEvento() {
        return horaEvento;
    }

    public void setHoraEvento(Double horaEvento) {
        this.horaEvento = horaEvento;
    }

    public Double getHoraEventoRoteiro() {
        return horaEventoRoteiro;
    }

    public void setHoraEventoRoteiro(Double horaEventoRoteiro) {
        this.horaEventoRoteiro = horaEventoRoteiro;
    }

    public ItemEmbalagemProducaoOS getItemEmbalagemProdOS() {
        return itemEmbalagemProdOS;
    }

    public void setItemEmbalagemProdOS(ItemEmbalagemProducaoOS itemEmbalagemProdOS) {
        this.itemEmbalagemProdOS = itemEmbalagemProdOS;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public SubdivisaoOSProdLinhaProd getSubdivisaoOSProd() {
        return subdivisaoOSProd;
    }

    public void setSubdivisaoOSProd(SubdivisaoOSProdLinhaProd subdivisaoOSProd) {
        this.subdivisaoOSProd = subdivisaoOSProd;
    }

    public Short getTipoApontEvento() {
        return tipoApontEvento;
    }

    public void setTipoApontEvento(Short tipoApontEvento) {
        this.tipoApontEvento = tipoApontEvento;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this event has no identifier, so two unsaved events are never
        // equal unless they are the same object.
        if (!(other instanceof EventoOsProducaoLinhaProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoOsProducaoLinhaProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the identifier alone: an event hashed before insert gives 629, and
        // after saving with identifier 8 it gives 17*37+8 = 637. An event placed in a HashSet
        // while unsaved must be re-added after saving for lookups to find it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
