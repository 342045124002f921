/*
 * Header of a managerial target that belongs to a company, refers to a managerial index and a
 * control interval, and owns its MetaControleGerLinha lines. Each line owns its per-period
 * MetaControleGerLinhaVlr values, and the cascades chain from header to lines to values, so
 * persisting or removing a header reaches both levels. Lines link back through
 * setMetaControleGerencial, which is what writes their foreign key. Equality uses the generated
 * id, and toString shows the description.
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
@Table(name = "meta_controle_gerencial")
public class MetaControleGerencial implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_meta_controle_gerencial")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * Owning company, stored in id_empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_indice_gerencial")
    private IndiceGerencial indiceGerencial;

    @ManyToOne
    @JoinColumn(name = "id_intervalo_controle_ger")
    private IntervaloControleGer intervaloControleGer;

    /**
     * Mapped by MetaControleGerLinha.metaControleGerencial, so this list is the inverse side.
     * Cascade ALL reaches the lines and, through their own cascade, the values. The list is not
     * initialised, so it stays null on a new header until setMetasLinhas is called.
     */
    @OneToMany(mappedBy = "metaControleGerencial", cascade = CascadeType.ALL)
    private List<MetaControleGerLinha> metasLinhas;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public IndiceGerencial getIndiceGerencial() {
        return indiceGerencial;
    }

    public void setIndiceGerencial(IndiceGerencial indiceGerencial) {
        this.indiceGerencial = indiceGerencial;
    }

    public IntervaloControleGer getIntervaloControleGer() {
        return intervaloControleGer;
    }

    public void setIntervaloControleGer(IntervaloControleGer intervaloControleGer) {
        this.intervaloControleGer = intervaloControleGer;
    }

    public List<MetaControleGerLinha> getMetasLinhas() {
        return metasLinhas;
    }

    public void setMetasLinhas(List<MetaControleGerLinha> metasLinhas) {
        this.metasLinhas = metasLinhas;
    }

    @Override
    public String toString() {
        // The display label for this target is its description, formatted through the helper's
        // single-placeholder pattern.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved header compares equal only to itself.
        if (!(other instanceof MetaControleGerencial) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MetaControleGerencial) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses only the id, matching equals. Because it changes at insert, add a header
        // to hashed collections only after it has been saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
