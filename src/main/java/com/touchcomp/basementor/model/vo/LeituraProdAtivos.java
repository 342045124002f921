/*
 * Maps a reading record in table leitura_prod_ativos, a header that points at an
 * AtivoCentroEstoque, a ContratoLocacao, an Empresa, a GeraNFLeitAtivos and a TransfProdAtivos,
 * and that owns a list of LeituraProdAtivosITSaida rows. Saving or deleting the header does the
 * same to its items through the cascading one-to-many. Each item must still point back to this
 * header, because the item's field holds the join column. Identity, equality, hashing and the text
 * form all rest on the database-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "leitura_prod_ativos")
public class LeituraProdAtivos implements Serializable {

    /**
     * The database fills this on insert through an identity column, so it is null until the entity
     * is first saved; equals, hashCode and toString all read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_leitura_prod_ativos")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_ativo_centro_estoque")
    private AtivoCentroEstoque ativoCentroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_contrato_locacao")
    private ContratoLocacao contratoLocacao;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TIMESTAMP keeps the time of day, so two readings on the same date at different hours stay
     * distinct.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraLeitura;

    private Short desativarLeitura;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_gera_nf_lei_ativos")
    private GeraNFLeitAtivos geraNFLeiAtivos;

    /**
     * Inverse side: mappedBy names the LeituraProdAtivosITSaida field that owns
     * id_leitura_prod_ativos, so adding an item to this list alone does not link it, and
     * setLeituraProdAtivos must be called on each item as well. CascadeType.ALL passes persist,
     * merge, remove, refresh and detach on to the items, so removing this header removes its items
     * too.
     */
    @OneToMany(mappedBy = "leituraProdAtivos", cascade = CascadeType.ALL)
    private List<LeituraProdAtivosITSaida> itensLeitura;

    /**
     * columnDefinition text gives the schema an unbounded text column instead of the default
     * 255-character varchar for a String.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_transf_prod_ativos")
    private TransfProdAtivos transfProdAtivos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtivoCentroEstoque getAtivoCentroEstoque() {
        return ativoCentroEstoque;
    }

    public void setAtivoCentroEstoque(AtivoCentroEstoque ativoCentroEstoque) {
        this.ativoCentroEstoque = ativoCentroEstoque;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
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

    public Date getDataHoraLeitura() {
        return dataHoraLeitura;
    }

    public void setDataHoraLeitura(Date dataHoraLeitura) {
        this.dataHoraLeitura = dataHoraLeitura;
    }

    public Short getDesativarLeitura() {
        return desativarLeitura;
    }

    public void setDesativarLeitura(Short desativarLeitura) {
        this.desativarLeitura = desativarLeitura;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GeraNFLeitAtivos getGeraNFLeiAtivos() {
        return geraNFLeiAtivos;
    }

    public void setGeraNFLeiAtivos(GeraNFLeitAtivos geraNFLeiAtivos) {
        this.geraNFLeiAtivos = geraNFLeiAtivos;
    }

    public List<LeituraProdAtivosITSaida> getItensLeitura() {
        return itensLeitura;
    }

    public void setItensLeitura(List<LeituraProdAtivosITSaida> itensLeitura) {
        this.itensLeitura = itensLeitura;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public TransfProdAtivos getTransfProdAtivos() {
        return transfProdAtivos;
    }

    public void setTransfProdAtivos(TransfProdAtivos transfProdAtivos) {
        this.transfProdAtivos = transfProdAtivos;
    }

    @Override
    public String toString() {
        // Renders only the id, passed as the single argument for the pattern "{0}". An unsaved
        // reading therefore has no id to show.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means the entity is not yet saved, and such an entity equals nothing but
        // itself, so two new readings with identical fields still differ. The instanceof test also
        // rejects a null argument.
        if (!(other instanceof LeituraProdAtivos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LeituraProdAtivos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37, so an id of 5 gives 17*37+5 = 634 and
        // a null id gives 629. The hash changes when the id is assigned, so add readings to
        // hash-based collections only after they are saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
